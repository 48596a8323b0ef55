package com.lorvelix.fit.supportlib.cache;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.MD5Util;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.supportlib.CommonUtils;

import java.io.File;

public class FileCache {

	/**
	 * summary: 检查一个页面的缓存是否有效, 同时得到相对应的reformer
	 * @param interfaceUrl, 查询的页面, key
	 * @param listener, 获得的监听
	 * @param reformerInterface, 相应的reformer
	 * @return 一级缓存返回"1"; 二级缓存返回其MD5编码; 无缓存返回""
	 */
	public String checkCache(String interfaceUrl, FitInterfaceUtils.UIInitListener listener, ReformerInterface reformerInterface){
		String MD5Key = "";
        //一级缓存, 内存中获得BaseData
        BaseData data = getDataCache(interfaceUrl);
        if(data != null){
            LogUtils.d("FileCache得到一级缓存", interfaceUrl);
            listener.getDataSuccess(reformerInterface.dataToReformer(interfaceUrl, data, false));
            return "1";
        }

        //二级缓存, 文件中获得gsonString
		String tempGson = getStrCache(interfaceUrl);
		if(!StringUtils.isNull(tempGson)){
			//得到二级缓存
			LogUtils.d("FileCache得到二级缓存", interfaceUrl);
			//使reformer把string转换为reformer所需要的data
			listener.getDataSuccess(reformerInterface.dataToReformer(interfaceUrl, tempGson, false));
			MD5Key = MD5Util.MD5(tempGson);
		}
		return MD5Key;
    }

	/**
	 * summary: 读取二级缓存, 从文件中读取
	 * @param interfaceUrl, 查询的页面, key
	 * @return 获得的缓存数据, Gson类型的String
	 */
    public String getStrCache(String interfaceUrl){
        //FileCache中默认为文件的读写
    	return CommonUtils.readFile(interfaceUrl);
    }

	public String getStrCache3(String interfaceUrl){
		return CommonUtils.readAssetFile("json/" + interfaceUrl);
	}

	/**
	 * summary: 存入二级缓存, 写入文件
	 * @param key,查询的页面, key
	 * @param strJson, 存入的数据
	 */
    public static void putCache(String key, String strJson){
		//FileCache中默认的是文件的写入
    	File file = new File(BaseApplication.appliContext.getFilesDir().getAbsolutePath()+"/", key);
        CommonUtils.writerFile(file, strJson);
    }

    /** 一级缓存, 默认无内存缓存, 返回null
     */
    public BaseData getDataCache(String interfaceUrl){
		return null;
    }
}
