/*
 * A read-only rules dialog. It inflates dialog_steal_rule over a transparent window background and
 * closes when tv_rule_know is tapped.
 */
package com.melnovio.cxtools.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnovio.cxtools.R;

/**
 * The steal rules: six chances a day, and what a steal can bring.
 */
public class SteaalRuleDialog extends DialogFragment {

    public static SteaalRuleDialog newInstance() {
        SteaalRuleDialog dialog = new SteaalRuleDialog();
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
        View v = inflater.inflate(R.layout.dialog_steal_rule, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This button is the only close action set up here. The back key and taps outside follow
        // the default DialogFragment cancel behaviour, since cancelling is not turned off.
        v.findViewById(R.id.tv_rule_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return v;
    }
}
