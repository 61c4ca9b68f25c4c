/*
 * Fills a ListView with eleven Farmer entries. Each gets a getRandomJianHan(6) name, one content
 * string picked at random from farmer_content and three photo paths picked at random from the
 * "seller" assets. The back button closes the screen.
 */
package com.melnovio.cxtools.ui;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnovio.cxtools.BaseActivity;
import com.melnovio.cxtools.R;
import com.melnovio.cxtools.adapter.FarmerAdapter;
import com.melnovio.cxtools.bean.Farmer;
import com.melnovio.cxtools.utils.FileUtils;
import com.melnovio.cxtools.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class GetEggFarmerActivity extends BaseActivity {


    @BindView(R.id.lv_list)
    ListView lvList;
    private FarmerAdapter farmerAdapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_egg_farmer);
        ButterKnife.bind(this);
        farmerAdapter=new FarmerAdapter(this);
        lvList.setAdapter(farmerAdapter);
        List<String>photos= FileUtils.getAssetsPathList("seller");
        List<String>content= Arrays.asList(getResources().getStringArray(R.array.farmer_content));
        List<Farmer>farmers=new ArrayList<>();
        for (int i = 0; i <11; i++) {
            Farmer farmer=new Farmer();
            farmer.setName(StringUtils.getRandomJianHan(6));
            // Each pick uses a fresh Random and is independent, so two farmers can share a text
            // and one farmer can get the same photo more than once. An empty content array or
            // photo list makes nextInt(0) throw IllegalArgumentException.
            farmer.setContent(content.get(new Random().nextInt(content.size())));
            List<String>pth=new ArrayList<>();
            for (int j = 0; j <3 ; j++) {
                pth.add(photos.get(new Random().nextInt(photos.size())));
            }
            farmer.setPhotos(pth);
            farmers.add(farmer);
        }
        farmerAdapter.setData(farmers);
    }

    @OnClick(R.id.iv_back)
    public void back(){
        finish();
    }
}
