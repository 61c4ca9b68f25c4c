package com.melnovio.cxtools.utils;

import com.melnovio.cxtools.SecureApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileUtils {

    /**
     * assets 下某个目录里所有文件的 file:///android_asset/ 路径，按文件名排序
     */
    public static List<String> getAssetsPathList(String folder) {
        List<String> paths = new ArrayList<>();
        try {
            String[] names = SecureApplication.getInstance().getAssets().list(folder);
            // Plain string order, so "10.png" sorts before "2.png".
            Arrays.sort(names);
            for (String name : names) {
                paths.add("file:///android_asset/" + folder + "/" + name);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return paths;
    }
}
