/*
 * Consent dialog for the first start, built by onCreateView, which inflates dialog_agreement,
 * binds it with ButterKnife and turns cancelling off. Each of the two text links opens WebActivity
 * with a page address. The enter button stores consent in SPManager and dismisses the dialog, but
 * only when the check box is ticked. The Unbinder made in onCreateView is released in
 * onDestroyView.
 */
package com.melnovio.cxtools.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melnovio.cxtools.R;
import com.melnovio.cxtools.helper.SPManager;
import com.melnovio.cxtools.ui.WebActivity;
import com.melnovio.cxtools.utils.ToastUtils;

/**
 * Shown on the first start. The user can read the agreement and the privacy policy and must tick
 * the box and enter; the dialog can't be cancelled otherwise.
 */
public class AgreementDialog extends DialogFragment {
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.cb_check)
    CheckBox cbCheck;
    Unbinder unbinder;

    public static AgreementDialog newInstance() {
        AgreementDialog dialog = new AgreementDialog();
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
        View v = inflater.inflate(R.layout.dialog_agreement, container, false);
        unbinder = ButterKnife.bind(this, v);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With cancelling off, the back key and taps outside do nothing, so the dismiss in enter
        // is the only way to close the dialog.
        setCancelable(false);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.tv_agreement)
    public void toAgreement() {
        openPage("http://protocol.example/");
    }

    @OnClick(R.id.tv_private)
    public void toPrivate() {
        openPage("http://protocol1.example/");
    }

    @OnClick(R.id.tv_enter)
    public void enter() {
        // Without the tick the user gets a toast, the dialog stays open and no consent is stored.
        if (!cbCheck.isChecked()) {
            ToastUtils.showShort(getActivity(), getString(R.string.dlg_agreement_need_check));
            return;
        }
        SPManager.getInstance().setHaveAgreement();
        dismiss();
    }

    private void openPage(String url) {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        // The page address is passed under the extra key "URL".
        intent.putExtra("URL", url);
        startActivity(intent);
    }
}
