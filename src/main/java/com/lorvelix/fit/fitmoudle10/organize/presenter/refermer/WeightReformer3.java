/*
 * Turns weight records into line-chart data. Each added WeightModel2 gets an x-axis label chosen
 * by the tab type, a point at its position, and a wider y-axis range, so weightModels, axisValuesX
 * and values stay index-aligned. A weight string may carry a "±" suffix: the part before it is the
 * plotted weight and the part after it is kept as strBodyFatJson. replaceAll clears everything and
 * rebuilds it from a list, while setData changes the entry whose recordDate matches.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermer;

import com.rong.map.linechartview.AxisValue;
import com.rong.map.linechartview.PointValue;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle10.organize.manager.ChartViewManager;
import com.lorvelix.fit.fitmoudle10.organize.presenter.commender.WeightCommender;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.EntweightData;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.WeightModel2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WeightReformer3 extends BaseReformer implements Serializable
{
	public static final int DATE = 0;//日期标记

	public static final int MONTH = 1;//月份标记

	public static final int YEAR = 2;//年份标记

	public int tabType;

	public List<WeightModel2> weightModels;//记录的数据

	public int min;//y轴最小刻度值

	public int max;//y轴最大刻度值

	public int ySpace;//y轴每格间隔

	public List<AxisValue> axisValuesX;//x轴数据

	public List<PointValue> values;//显示图表的数据

	public boolean haveDate;//是否有数据

	public String lastRecordDate;//最近一次记录的数据日期

	public WeightReformer3( int tabType )
	{
		this.tabType = DATE;
		weightModels = new ArrayList<WeightModel2>();
		min = 0;
		max = 0;
		ySpace = 0;
		axisValuesX = new ArrayList<AxisValue>();
		values = new ArrayList<PointValue>();
		haveDate = false;

		this.tabType = tabType;
	}

	/**
	 * 添加录入的体重数据
	 */
	public void addData( EntweightData entweightData )
	{
		// Zero or negative weights are dropped, and a non-numeric weight makes parseFloat throw.
		if( Float.parseFloat( entweightData.weight ) <= 0 )
			return;
		WeightModel2 weightModel = new WeightModel2();
		weightModel.recordDate = entweightData.recordDate;
		// The extra data rides after "±", so weight "60.5" with dataJson "x" becomes "60.5±x",
		// which the chart path splits apart again.
		weightModel.weight = entweightData.weight + ( StringUtils.isNull( entweightData.dataJson ) ? "" : ( "±" + entweightData.dataJson ) );
		weightModel.girthType = "0";
		weightModel.setDMY( weightModel.recordDate );
		this.addData( weightModel );
		//数据添加到内存
		WeightCommender.getInstance().addWeight( weightModel );
	}

	/**
	 * 添加数据
	 */
	public void addData( WeightModel2 weightModel )
	{
		// The current size is the next free position, so the axis value, the point and the model
		// all share this index.
		int index = weightModels.size();
		float weight = Float.parseFloat( convertWeight( weightModel.weight ) );

		AxisValue axisValuesX = new AxisValue( index );
		axisValuesX.setLabel( getLabel( weightModel ) );
		this.axisValuesX.add( axisValuesX );

		setRangeY( convertWeight( weightModel.weight ) );

		// The point starts at y 0 and is given the weight as its target at the same x.
		PointValue pointValue = new PointValue( index, 0 );
		pointValue.setTarget( index, weight );
		pointValue.setLabel( convertWeight( weightModel.weight ) );
		values.add( pointValue );

		// The model's weight field keeps the full "±" string here, and only the suffix is copied
		// out.
		weightModel.strBodyFatJson = getDataJson( weightModel.weight );

		weightModels.add( weightModel );
		haveDate = true;
	}

	private String convertWeight( String strWewight )
	{
		// For example, "60.5±x" gives "60.5".
		if( strWewight.contains( "±" ) )
			return strWewight.split( "±" )[0];
		return strWewight;
	}

	private String getDataJson( String strWewight )
	{
		if( strWewight.contains( "±" ) )
		{
			String[] array = strWewight.split( "±" );
			// A trailing "±", as in "60.5±", leaves one element after split, so the result is
			// empty.
			if( array.length > 1 )
				return array[1];
			return "";
		}
		return "";
	}

	/**
	 * 重新设置数据源
	 */
	public void replaceAll( List<WeightModel2> weightModel2s )
	{
		reset();

		for ( WeightModel2 tmpWeightModel : weightModel2s )
		{
			this.addData( tmpWeightModel );
		}
	}

	private void reset()
	{
		lastRecordDate = "";

		weightModels.clear();

		min = 0;
		max = 0;
		ySpace = 0;

		axisValuesX.clear();
		values.clear();
	}

	/**
	 * 修改已有记录的数据
	 */
	public void setData( WeightModel2 weightModel )
	{
		int index = indexOf( weightModel );
		float weight = Float.parseFloat( convertWeight( weightModel.weight ) );

		// The range only grows, so lowering a value never shrinks the earlier min or max.
		setRangeY( convertWeight( weightModel.weight ) );//根据当前值重新构建y轴的范围

		//修改对应的值
		PointValue pointValue = values.get( index );
		pointValue.setTarget( index, weight );
		pointValue.setLabel( convertWeight( weightModel.weight ) );
		// The stored weight loses any "±" suffix, unlike in addData.
		weightModels.get( index ).weight = convertWeight( weightModel.weight );
	}

	public int indexOf( WeightModel2 weightModel2 )
	{
		try
		{
			for ( int k = 0; k < weightModels.size(); k++ )
			{
				// Records are matched by recordDate string equality and the first match wins. No
				// match, or a null date that throws and is logged, gives 0.
				if( weightModel2.recordDate.equals( weightModels.get( k ).recordDate ) )
					return k;
			}
		}
		catch ( Exception e )
		{
			LogUtils.e( e );
		}
		return 0;
	}

	public void setRangeY( String data )
	{
		float newValue = Float.parseFloat( data );

		// Zero counts as unset, so the first value sets min directly and later values can only
		// lower it.
		min = min == 0.0f ? ChartViewManager.getYMin( newValue ) : Math.min( min, ChartViewManager.getYMin( newValue ) );//设置y轴最小值
		max = Math.max( max, ChartViewManager.getYMax( newValue ) );//设置y轴最大值
		// This is integer division: min 50 and max 71 give ySpace 5.
		ySpace = ( max - min ) / 4;//y轴间隔
	}

	/**
	 * 根据日期获取不同的需要展示的文字
	 */
	private String getLabel( WeightModel2 model )
	{
		switch( tabType )
		{
			case DATE:
				return ChartViewManager.getAxisXLabelDate( model );
			case MONTH:
				return ChartViewManager.getAxisXLabelMonth( model );
			case YEAR:
				return ChartViewManager.getAxisXLabelYear( model );
		}
		// A tabType outside the three known values falls back to date labels.
		return ChartViewManager.getAxisXLabelDate( model );
	}
}
