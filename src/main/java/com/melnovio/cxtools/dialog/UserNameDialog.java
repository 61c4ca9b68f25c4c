/*
 * Asks the user for a name. The sure button trims the text field. If the result is empty it shows
 * a toast and the dialog stays open; otherwise it passes the name to SPManager.setUserName and
 * closes. Views are bound with ButterKnife in onCreateView and unbound in onDestroyView.
 */
package com.melnovio.cxtools.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melnovio.cxtools.R;
import com.melnovio.cxtools.helper.SPManager;
import com.melnovio.cxtools.utils.ToastUtils;

/**
 * Asks for the player's name. SPManager.setUserName posts the UserNameEvent the farm listens to.
 */
public class UserNameDialog extends DialogFragment {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.ln_content)
    LinearLayout lnContent;
    Unbinder unbinder;

    public static UserNameDialog newInstance() {
        UserNameDialog dialog = new UserNameDialog();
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
        View v = inflater.inflate(R.layout.dialog_user_name, container, false);
        unbinder = ButterKnife.bind(this, v);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.tv_sure)
    public void setName() {
        // Trimming first means input made only of spaces counts as empty. For example, "   "
        // becomes "" and is rejected, while " abc " is stored as "abc".
        String name = etName.getText().toString().trim();
        if (name.isEmpty()) {
            ToastUtils.showShort(getActivity(), getString(R.string.dlg_user_name_empty));
            return;
        }
        SPManager.getInstance().setUserName(name);
        dismiss();
    }
}
