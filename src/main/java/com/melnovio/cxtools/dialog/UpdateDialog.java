/*
 * Tells the user about a newer version. newInstance serializes the Update into the arguments, and
 * onViewCreated reads it back to fill in the version name and content text. The download button
 * starts an ACTION_VIEW intent on the update's download address, then dismisses. Because the
 * Update lives in the arguments, the text can be rebuilt after the fragment is recreated.
 */
package com.melnovio.cxtools.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnovio.cxtools.R;
import com.sdk.lib.network.bean.Update;

/**
 * Tells about a newer version: its name and text, a button that opens the download address and a
 * close button. Build it through newInstance(), which puts the Update into the arguments.
 */
public class UpdateDialog extends DialogFragment {
    private static final String UPDATE = "UPDATE";

    public static UpdateDialog newInstance(Update update) {
        UpdateDialog dialog = new UpdateDialog();
        Bundle bundle = new Bundle();
        // putSerializable requires Update to be Serializable. It is read back in onViewCreated
        // under the same UPDATE key.
        bundle.putSerializable(UPDATE, update);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);  //设置style 去除标题
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_update, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Declared final so that the click listener below can read it.
        final Update update = (Update) getArguments().getSerializable(UPDATE);
        ((TextView) view.findViewById(R.id.tv_update_version)).setText("发现新版本 " + update.getVersionName());
        ((TextView) view.findViewById(R.id.tv_update_content)).setText(update.getContent());
        view.findViewById(R.id.btn_update_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW hands the address to whichever app handles it, such as a browser,
                // and the dialog closes right after starting it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update.getDownloadUrl())));
                dismiss();
            }
        });
        view.findViewById(R.id.btn_update_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
