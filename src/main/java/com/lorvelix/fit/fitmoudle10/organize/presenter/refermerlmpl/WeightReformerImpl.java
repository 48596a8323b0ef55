/*
 * Splits a weight-record response into three reformers held by one WeightReformer2: weight
 * entries, body-fat entries, and girth entries for six girth types. Every split reuses one Rx
 * pipeline that flattens the record list, keeps the records of one girth type and emits each entry
 * of their lstWeight lists. Subscriptions use no scheduler, so entries arrive on the calling
 * thread and every reformer is filled before dataToReformer returns. The JSON overload parses with
 * Gson and delegates.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.EntgetRecordData;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.EntweightData;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.GetWeightData;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.BodyFastReformer;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.SurroundReformer;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.WeightReformer2;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.WeightReformer3;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class WeightReformerImpl
  implements ReformerInterface
{
  /**
   * Feeds every entry of one girth type into the shared SurroundReformer, passing that type along.
   * It returns early when there is no record list.
   */
  private void getSurroundData(final SurroundReformer surroundReformer, GetWeightData data, final String girthType)
  {
    if (data.lstGetRecord == null)
      return;
    getRxData(data.lstGetRecord, girthType).subscribe(new Action1<EntweightData>()
    {
      public void call(EntweightData entweightData)
      {
        surroundReformer.addData(girthType, entweightData);
      }
    });
  }

  public BaseReformer dataToReformer(String strKey, BaseData baseData, boolean flg)
  {
    // Expects non-null data, and records match only by exact girth type string. Take records typed
    // "0" with two entries, "7" with one and "3" with one: weightReformer3 gets two entries,
    // bodyFastReformer gets one, and surroundReformer gets one under "3". Records of any type
    // other than "0" to "7" are dropped.
    GetWeightData data = (GetWeightData)baseData;
    WeightReformer2 reformer = new WeightReformer2();
    reformer.isNeedGetDataFromDB = true;
    final WeightReformer3 weightReformer3 = new WeightReformer3(0);
    SurroundReformer surroundReformer = new SurroundReformer();
    final BodyFastReformer bodyFastReformer = new BodyFastReformer(0);
    reformer.weightReformer3 = weightReformer3;
    reformer.surroundReformer = surroundReformer;
    reformer.bodyFastReformer = bodyFastReformer;
    // The list is set up before subscribing, because the subscribe call below delivers its entries
    // at once.
    weightReformer3.weightModels = new ArrayList<>();
    weightReformer3.lastRecordDate = data.lastRecordDate;
    // girth type "0" holds weight records
    getRxData(data.lstGetRecord, "0").subscribe(new Action1<EntweightData>()
    {
      public void call(EntweightData entweightData)
      {
        weightReformer3.addData(entweightData);
      }
    });
    // Set up before its subscribe call for the same reason as the weight list.
    bodyFastReformer.bodyFastModels = new ArrayList<>();
    bodyFastReformer.lastRecordDate = data.lastRecordDate;
    // girth type "7" holds body fat records
    getRxData(data.lstGetRecord, "7").subscribe(new Action1<EntweightData>()
    {
      public void call(EntweightData entweightData)
      {
        bodyFastReformer.addData(entweightData);
      }
    });
    // Girth types "1" to "6" all go into the one surroundReformer, each passed to addData with its
    // type.
    getSurroundData(surroundReformer, data, "1");
    getSurroundData(surroundReformer, data, "2");
    getSurroundData(surroundReformer, data, "3");
    getSurroundData(surroundReformer, data, "4");
    getSurroundData(surroundReformer, data, "5");
    getSurroundData(surroundReformer, data, "6");
    return reformer;
  }

  public BaseReformer dataToReformer(String strKey, String strJson, boolean flg)
  {
    return dataToReformer(strKey, (GetWeightData)FitGsonFactory.create().fromJson(strJson, GetWeightData.class), flg);
  }

  // emits every weight entry of the records whose girth type matches
  private Observable<EntweightData> getRxData(final List<EntgetRecordData> lstGetRecord, final String girthType)
  {
    // Emits the whole list once, or nothing when it is null. The later steps flatten it into
    // records, keep the matching ones and flatten each one's lstWeight, which must be non-null for
    // every matching record.
    return Observable.create(new Observable.OnSubscribe<List<EntgetRecordData>>()
    {
      public void call(Subscriber<? super List<EntgetRecordData>> subscriber)
      {
        if (lstGetRecord != null)
          subscriber.onNext(lstGetRecord);
      }
    }).flatMap(new Func1<List<EntgetRecordData>, Observable<EntgetRecordData>>()
    {
      public Observable<EntgetRecordData> call(List<EntgetRecordData> recordList)
      {
        return Observable.from(recordList);
      }
    }).filter(new Func1<EntgetRecordData, Boolean>()
    {
      public Boolean call(EntgetRecordData record)
      {
        // girthType is the non-null side of equals, so records with a null girthType are filtered
        // out.
        return girthType.equals(record.girthType);
      }
    }).flatMap(new Func1<EntgetRecordData, Observable<EntweightData>>()
    {
      public Observable<EntweightData> call(EntgetRecordData record)
      {
        return Observable.from(record.lstWeight);
      }
    });
  }

  /**
   * No nested reformer or URL is supplied, and both lookups return null.
   */
  public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl)
  {
    return null;
  }

  public String getURL(EnumConstant.FitUrl fitUrl)
  {
    return null;
  }
}
