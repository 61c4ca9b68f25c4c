// Stand-in for the CityPickerView library: a small working replacement, a bottom dialog with three
// NumberPickers (province, city, district) over a short built-in list of sample regions.
package com.lljjcoder.citypickerview.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Choosing a province refills the city wheel, which in turn refills the district wheel, each from
 * the REGIONS rows that match the wheels above it. Confirm passes the three names and that row's
 * postcode. Unlike the CityPickerView library, which offers regions across all of China, only
 * these nine rows can be picked.
 */
public class CityPicker {
    /** Sample regions: province, city, district, postcode. */
    private static final String[][] REGIONS = {
            {"北京市", "北京市", "东城区", "100010"},
            {"北京市", "北京市", "朝阳区", "100020"},
            {"广东省", "广州市", "天河区", "510630"},
            {"广东省", "广州市", "越秀区", "510030"},
            {"广东省", "深圳市", "南山区", "518052"},
            {"浙江省", "杭州市", "西湖区", "310013"},
            {"浙江省", "宁波市", "海曙区", "315000"},
            {"四川省", "成都市", "武侯区", "610041"},
            {"四川省", "成都市", "锦江区", "610021"},
    };

    public interface OnCityItemClickListener {
        /** Gets province, city, district and postcode, in that order. */
        void onSelected(String... citySelected);
    }

    private final Builder mBuilder;
    private Dialog mDialog;
    private NumberPicker mProvince;
    private NumberPicker mCity;
    private NumberPicker mDistrict;
    private OnCityItemClickListener mListener;

    private CityPicker(Builder builder) {
        mBuilder = builder;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    public void show() {
        if (mDialog == null) {
            mDialog = createDialog();
        }
        mDialog.show();
    }

    private Dialog createDialog() {
        Context context = mBuilder.context;
        TextView cancel = barText(context, "取消", mBuilder.cancelTextColor);
        TextView title = barText(context, mBuilder.title, "#000000");
        TextView confirm = barText(context, "确定", mBuilder.confirmTextColor);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.parseColor(mBuilder.titleBackgroundColor));
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);

        mProvince = new NumberPicker(context);
        mCity = new NumberPicker(context);
        mDistrict = new NumberPicker(context);
        LinearLayout wheels = new LinearLayout(context);
        for (NumberPicker picker : new NumberPicker[]{mProvince, mCity, mDistrict}) {
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        fill(mProvince, values(0, null, null), mBuilder.provinceCyclic);
        fillCities();
        mProvince.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities();
            }
        });
        mCity.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDistricts();
            }
        });

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar);
        root.addView(wheels);

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String province = selected(mProvince);
                String city = selected(mCity);
                String district = selected(mDistrict);
                if (mListener != null) {
                    mListener.onSelected(province, city, district, postcode(province, city, district));
                }
                dialog.dismiss();
            }
        });
        return dialog;
    }

    private TextView barText(Context context, String text, String color) {
        TextView view = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setTextSize(mBuilder.textSize);
        view.setTextColor(Color.parseColor(color));
        return view;
    }

    private void fillCities() {
        fill(mCity, values(1, selected(mProvince), null), mBuilder.cityCyclic);
        fillDistricts();
    }

    private void fillDistricts() {
        fill(mDistrict, values(2, selected(mProvince), selected(mCity)), mBuilder.districtCyclic);
    }

    private static void fill(NumberPicker picker, String[] values, boolean cyclic) {
        // The old names go first, so that a shorter list never indexes past them.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(0);
        picker.setWrapSelectorWheel(cyclic);
    }

    private static String selected(NumberPicker picker) {
        return picker.getDisplayedValues()[picker.getValue()];
    }

    /** The distinct names of one level (0 province, 1 city, 2 district) under the given parents. */
    private static String[] values(int level, String province, String city) {
        List<String> names = new ArrayList<>();
        for (String[] region : REGIONS) {
            if ((province == null || region[0].equals(province)) && (city == null || region[1].equals(city))
                    && !names.contains(region[level])) {
                names.add(region[level]);
            }
        }
        return names.toArray(new String[0]);
    }

    private static String postcode(String province, String city, String district) {
        for (String[] region : REGIONS) {
            if (region[0].equals(province) && region[1].equals(city) && region[2].equals(district)) {
                return region[3];
            }
        }
        return "";
    }

    public static class Builder {
        private final Context context;
        private String title = "选择地区";
        private String titleBackgroundColor = "#FFFFFF";
        private String confirmTextColor = "#000000";
        private String cancelTextColor = "#000000";
        private int textSize = 16;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;

        public Builder(Context context) {
            this.context = context;
        }

        /** Text size (sp) of the title bar. */
        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            titleBackgroundColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            confirmTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            cancelTextColor = color;
            return this;
        }

        /** Accepted; the wheels keep the platform's text colour. */
        public Builder textColor(int color) {
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            districtCyclic = cyclic;
            return this;
        }

        /** Accepted; the wheels keep the platform's item count. */
        public Builder visibleItemsCount(int count) {
            return this;
        }

        /** Accepted; the wheels keep the platform's item spacing. */
        public Builder itemPadding(int padding) {
            return this;
        }

        /** Accepted; all three wheels are always shown. */
        public Builder onlyShowProvinceAndCity(boolean only) {
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
