/*
 * Alert dialog that tells the user the news needs login. Cancel only closes it. The login button
 * starts LoginActivity with this fragment's own arguments as extras, which is how the news item
 * and jump type reach LoginActivity's post-login jump.
 */
package com.dorravo.view.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.dorravo.usercenter.LoginActivity;
import com.dorravo.utils.AppManager;

/**
 * 提醒登录：取消关闭，登录时带着本对话框的参数进入登录界面
 */
public class LoginTipsDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage("该资讯需要登录后查看")
                .setNegativeButton("取消", null)
                .setPositiveButton("去登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no arguments, jumpActivity adds no extras, and LoginActivity then
                        // just finishes after a successful login.
                        AppManager.getInstance().jumpActivity(getActivity(), LoginActivity.class, getArguments());
                    }
                })
                .create();
    }
}
