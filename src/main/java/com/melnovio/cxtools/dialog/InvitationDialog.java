/*
 * An invitation dialog. The text comes from a string template filled with the app name; it is
 * shown in tv_invitation_content, and tapping tv_paste copies the same text to the clipboard.
 * onStart stretches the window to fill the screen and clears the system dimming. That way
 * rl_dialog_bg does the dimming itself, and a tap on it dismisses the dialog.
 */
package com.melnovio.cxtools.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melnovio.cxtools.R;
import com.melnovio.cxtools.utils.ToastUtils;

/**
 * Shows an invitation sentence that can be copied to the clipboard. The dimmed background fills
 * the window, and a tap on it closes the dialog.
 */
public class InvitationDialog extends DialogFragment {
    Unbinder unbinder;

    public static InvitationDialog newInstance() {
        InvitationDialog dialog = new InvitationDialog();
        dialog.setArguments(new Bundle());
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_invitation, container, false);
        unbinder = ButterKnife.bind(this, v);
        // A transparent window background means only the layout's own drawing shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) v.findViewById(R.id.tv_invitation_content)).setText(getInvitationText());
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is used as an embedded fragment rather than a
        // dialog, so the window calls are guarded.
        if (dialog != null) {
            // Full window, so rl_dialog_bg is what the user taps outside the content.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            // rl_dialog_bg does the dimming itself.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.tv_paste)
    public void onViewClicked() {
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // "invitation" is only the clip's label. The copied text is what getInvitationText
        // returns, which is the same text shown on screen.
        clipboard.setPrimaryClip(ClipData.newPlainText("invitation", getInvitationText()));
        ToastUtils.showShort(getActivity(), getString(R.string.dlg_invitation_copied));
    }

    @OnClick(R.id.rl_dialog_bg)
    public void bg() {
        dismiss();
    }

    private String getInvitationText() {
        // The template's placeholder is filled with app_name, so a change to the app name flows
        // into the invitation without editing the template.
        return getString(R.string.dlg_invitation_text, getString(R.string.app_name));
    }
}
