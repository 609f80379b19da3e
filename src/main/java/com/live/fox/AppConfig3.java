package com.live.fox;

import com.live.fox.entity.LiveListV2Entity;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.rtmp.TXVodPlayer;

/**
 * Process-wide state shared by the screens: the players of the live room, the storage folder, the
 * client type the server is told, and the flags screens raise before they open one another.
 */
public class AppConfig3 {

    /** The os the server is told about: 1 is Android. */
    public static final int OS_TYPE = 1;
    public static int osType = OS_TYPE;
    /** 1 is the viewer-only app, which hides the anchor menus. */
    public static int appType = 0;
    /** Which stream hosts the live list resolves: 1 pull only, 3 push and play. */
    public static int hostMode = 1;

    /** Folder of the downloaded pictures and resources, ending with a slash (set by CommonApp). */
    public static String storagePath = "";
    public static String basePath = "";

    public static V2TXLivePlayer livePlayer;
    public static V2TXLivePlayer secondPlayer;
    public static TXVodPlayer vodPlayer;
    public static LiveListV2Entity.ListDataVosBean currentAnchor;

    public static boolean isFloating;
    public static boolean canFloat;
    public static boolean floatWindowEnabled;
    public static boolean floatWindowShowing;
    public static boolean isPk;

    public static boolean overlayEnabled;
    public static Object overlayData;
    public static boolean skipOverlayHide;

    // Raised by a screen before it opens another screen of the app.
    public static boolean startingActivity;
    public static boolean isStartingActivity;
    public static boolean isInternalStart;
    public static boolean isInternalJump;
    public static boolean isInternalNavigation;
    public static boolean internalNavigation;
    public static boolean innerJump;
    public static boolean fromInnerPage;
    public static boolean fromNoticeList;
    public static boolean backPressed;
    public static boolean needRefresh;
    public static boolean shouldRefresh;
    public static boolean inLoginFlow;
    public static boolean registerStarted;
    public static boolean isTipShown;
    public static boolean isShowingTipDialog;
    public static boolean sysNoticeRead;
    public static boolean subPageOpened;
    public static boolean editPageOpened;
    public static boolean detailPageOpened;
    public static boolean recordPageOpened;
    public static boolean betRecordOpened;
    public static boolean balanceCenterOpened;
    public static boolean rankTabOpened;
    public static boolean anchorRankOpened;
    public static boolean gameOpened;
    public static boolean allGameOpened;
    public static boolean gameHallOpened;
    public static boolean gameSearchOpened;
    public static boolean promoteCenterVisited;
    public static boolean isServicesOpened;
}
