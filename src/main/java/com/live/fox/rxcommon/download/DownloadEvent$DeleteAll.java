package com.live.fox.rxcommon.download;

import java.io.Serializable;

/**
 * Carries no data; the type alone identifies the event.
 */
public class DownloadEvent$DeleteAll extends DownloadEvent$DownloadCommonEvent implements Serializable {

}
