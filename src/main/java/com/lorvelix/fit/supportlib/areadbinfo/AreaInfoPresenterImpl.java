/*
 * Builds a full province, city and area catalogue from AreaDBUtils in one call. getAllAreaInfo
 * starts setAllAreaModel at the province level. Each code found at a level is passed back through
 * the callback's setNextLst to load the level below, so the tree is walked depth first. City
 * arrays are keyed by province code and area arrays by city code, in four maps that the callbacks
 * fill before they are placed on the model. Provinces reach the model only through setProvine.
 */
package com.lorvelix.fit.supportlib.areadbinfo;

import android.content.Context;

import com.lorvelix.fit.supportlib.areadbinfo.model.AllAreaModel;
import com.lorvelix.fit.supportlib.areadbinfo.model.CodeAndNameModel;
import com.lorvelix.fit.supportlib.areadbinfo.utils.AreaDBUtils;

import java.util.HashMap;
import java.util.Map;

public class AreaInfoPresenterImpl{

	private Context context;

	public AreaInfoPresenterImpl(Context context){
		this.context=context;
	}

	public AllAreaModel getAllAreaInfo(){
		final AllAreaModel allAreaModel=new AllAreaModel();
		final Map<String, String[]> cityNameMap=new HashMap<>();
		final Map<String, String[]> cityCodeMap=new HashMap<>();
		final Map<String, String[]> areaNameMap=new HashMap<>();
		final Map<String, String[]> areaCodeMap=new HashMap<>();
		// The province level passes no maps and type 1, so its arrays go to setProvine instead of
		// being stored under a key.
		setAllAreaModel(null, null, "0", "", new GetAllAreaInterface(){

			@Override
			public void setProvine(String[] codelst, String[] namelst){
				allAreaModel.provinceCodelst=codelst;
				allAreaModel.provinceNamelst=namelst;
			}

			@Override
			public void setNextLst(final String provinceCode){
				// Runs once per province code. A province with cities C1 and C2 gets one entry
				// under its code in each city map, and the nested callback adds entries under C1
				// and C2 in the area maps.
				setAllAreaModel(cityNameMap, cityCodeMap, "1", provinceCode, new GetAllAreaInterface(){

					@Override
					public void setNextLst(final String cityCode){
						// A null callback and type 0 stop the walk at the area level.
						setAllAreaModel(areaNameMap, areaCodeMap, "2", cityCode, null, 0);
					}

					// Never invoked, because the city level is called with type 0.
					@Override
					public void setProvine(String[] codelst, String[] namelst){
					}
				}, 0);
			}
		}, 1);
		allAreaModel.cityNameMap=cityNameMap;
		allAreaModel.cityCodeMap=cityCodeMap;
		allAreaModel.areaNameMap=areaNameMap;
		allAreaModel.areaCodeMap=areaCodeMap;
		return allAreaModel;
	}

	/**
	 * 根据城市编号，获取城市名称
	 * 
	 * @param code
	 * @return
	 */
	public String codeToName(String code){

		return AreaDBUtils.getInstance(context).codeToName(code);
	}

	/**
	 * 获取区域信息（省，市，地区）
	 * 
	 * @param nameMap
	 * @param codeMap
	 * @param lType
	 *            ：0-省，1-城市，2地区
	 * @param middleCode
	 * @param interfaces
	 * @param type
	 *            ：1-回调setProvine
	 */
	private void setAllAreaModel(Map<String, String[]> nameMap, Map<String, String[]> codeMap, String lType, String middleCode, GetAllAreaInterface interfaces, int type){
		CodeAndNameModel codeAndNameModel=new CodeAndNameModel();
		if("0".equals(lType)){
			codeAndNameModel=AreaDBUtils.getInstance(context).getCodeAndNameProvinceLst();
		}else if("1".equals(lType)){
			codeAndNameModel=AreaDBUtils.getInstance(context).getCodeAndNameCityLst(middleCode);
		}else if("2".equals(lType)){
			codeAndNameModel=AreaDBUtils.getInstance(context).getCodeAndNameAreaLst(middleCode);
		}
		String[] names = null;
		String[] codes = null;
		// The arrays are sized on the first row, so an empty result leaves names and codes null,
		// and that null is what gets delivered or stored.
		for(int i=0;i<codeAndNameModel.codeLst.size();i++){
			if(names==null){
				names=new String[codeAndNameModel.codeLst.size()];
				codes=new String[codeAndNameModel.codeLst.size()];
			}
			names[i]=codeAndNameModel.nameLst.get(i);
			codes[i]=codeAndNameModel.codeLst.get(i);
			// The child level is queried inside this loop, so all of a parent's descendants are
			// loaded before the parent's own arrays are stored.
			if(interfaces!=null) { interfaces.setNextLst(codeAndNameModel.codeLst.get(i)); }
		}
		if(type==1) { interfaces.setProvine(codes, names); }
		// The same middleCode seen twice would overwrite the earlier entry.
		if(nameMap!=null) { nameMap.put(middleCode, names); }
		if(codeMap!=null) { codeMap.put(middleCode, codes); }
	}

}
