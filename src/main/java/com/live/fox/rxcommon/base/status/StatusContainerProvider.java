/*
 * Gives access to an object's StatusContainer for showing its status views.
 */
package com.live.fox.rxcommon.base.status;

public interface StatusContainerProvider
{
    StatusContainer getStatusViewContainer();
}
