package com.melnovio.cxtools;

import com.melnovio.cxtools.config.AdPlacement;
import com.melnovio.cxtools.ui.EggMainActivity;

/**
 * The launcher: shows the splash ad of the platform IADController gives, then opens the farm.
 */
public class SplashActivity extends BaseSplashActivity {

    @Override
    protected String getDestActivity() {
        return EggMainActivity.class.getName();
    }

    @Override
    protected String getSplashId() {
        return AdPlacement.getSplashId();
    }
}
