// Stand-in for the QPopuWindow library (not served): only the item-click callback the chat screen
// implements; nothing in the app opens the popup itself.
package cn.andy.qpopuwindow;

import android.view.View;

public class QPopuWindow {

    public interface OnPopuListItemClickListener {
        void onPopuListItemClick(View anchorView, int anchorViewPosition, int position);
    }
}
