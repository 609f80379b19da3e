package com.live.fox.ui.login;

import java.io.Serializable;

/**
 * Page modes delivered to LoginActivity through PageTypeObserver.
 */
public enum LoginPageType implements Serializable {
    LoginByPwd, LoginByPhone, ResetPwd, SetPwd,
    ModifyUserinfo, ModifyPwd ,
}
