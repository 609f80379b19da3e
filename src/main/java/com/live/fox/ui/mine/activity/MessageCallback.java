/*
 * Handles the reply to a request that deletes one conversation shown by MessageActivity, reaching
 * the activity's list, DAO, user and adapter through the DeleteListener it was built with.
 */
package com.live.fox.ui.mine.activity;

import com.live.fox.common.ResultCallback;
import com.live.fox.utils.ToastUtils;

class MessageCallback extends ResultCallback<Integer> {
   final MessageActivity.DeleteListener listener;
   /**
    * Index into messageList taken when the delete was requested; it must still name the same
    * conversation when the reply arrives.
    */
   final int position;

   MessageCallback(MessageActivity.DeleteListener listener, int position) {
      super();
      this.listener = listener;
      this.position = position;
   }

   // On success removes the local conversation and reloads the list for the current user.
   @Override
   public void onResult(int code, String message, Integer data) {
      if(code == 0) {
         // Both uids must be positive for the local delete; the list is rebuilt from the DAO
         // either way.
         if(this.listener.activity.messageList.get(this.position).getOtherUid() > 0L && this.listener.activity.messageList.get(this.position).getLoginUid() > 0L) {
            MessageActivity activity = this.listener.activity;
            activity.messageDao.deleteConversation(activity.messageList.get(this.position).getOtherUid(), this.listener.activity.messageList.get(this.position).getLoginUid());
         }

         this.listener.activity.messageList.clear();
         MessageActivity current = this.listener.activity;
         current.messageList.addAll(current.messageDao.queryConversations(current.user.getUid()));
         this.listener.activity.adapter.notifyDataSetChanged();
      } else {
         ToastUtils.showToast(message);
      }
   }
}
