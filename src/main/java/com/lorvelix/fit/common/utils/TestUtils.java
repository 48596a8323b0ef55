/*
 * Keeps two append-only text logs, one for API calls and one for intents, in a fitTest folder
 * under the app's external cache, and reads them back newest first. Each write appends the entry
 * followed by a ± separator, and each read splits the file on that separator and reverses the
 * pieces. All file work goes through Rx on one single-thread executor, so writes and reads run one
 * at a time in submission order, off the caller's thread. The executor is only created in
 * getInstance, so getInstance has to run before any other method.
 */
package com.lorvelix.fit.common.utils;

import android.os.Environment;
import android.util.Log;

import com.lorvelix.fit.common.BaseApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Description  提供用于测试的其他中转工具
 */
public class TestUtils {
    private static TestUtils instance;

    /**
     * Shared by every instance; one thread keeps appends from interleaving and lets a read queued
     * after a write see that write.
     */
    private static ExecutorService executorService;

    private static final String API_TEXT_NAME = "api.txt";
    private static final String INTENT_TEXT_NAME = "intent.txt";

    /**
     * 单例模式
     */
    public static TestUtils getInstance() {
        if (instance == null) {
            instance = new TestUtils();
        }

        if (executorService == null) {
            executorService = Executors.newSingleThreadExecutor();
        }

        return instance;
    }


    /**
     * 存入Api日志
     */
    public void putApiInfoToText(String content) {
        writeTxtToFile(content, API_TEXT_NAME);
    }

    /**
     * 存入意图日志
     */
    public void putIntentInfoToText(String content) {
        writeTxtToFile(content, INTENT_TEXT_NAME);
    }

    /**
     * 获取Api日志数据
     */
    public void getApiInfoToText(final TestUtils.TestListener listener) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                File file = new File(getDiskCacheDir(), API_TEXT_NAME);
                String data = getFileContent(file);
                if (StringUtils.isNull(data)) {
                    // An empty list is delivered rather than null when the file is missing or
                    // empty, because getFileContent then returns "".
                    listener.result(new ArrayList<>());
                } else {
                    // Each line came back with "\n" appended, so the piece after the last
                    // separator is "\n". Example: the file "a±b±" reads as "a±b±\n", splits to [a,
                    // b, \n], reverses to [\n, b, a], and dropping the first piece gives [b, a],
                    // newest first.
                    String[] datas = data.split("±");
                    ArrayList<String> dataList = new ArrayList<>(Arrays.asList(datas));
                    if(dataList.size() > 0) {
                        Collections.reverse(dataList);
                        if("\n".equals(dataList.get(0))){
                            dataList.remove(0);
                        }
                    }
                    // The listener is called on the executor thread, not the main thread, so UI
                    // updates from it have to switch back to the main thread.
                    listener.result(dataList);
                }
            }
        })
                .subscribeOn(Schedulers.from(executorService))
                .subscribe();
    }

    /**
     * 获取意图日志数据
     */
    public void getIntentInfoToText(final TestUtils.TestListener listener) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                File file = new File(getDiskCacheDir(), INTENT_TEXT_NAME);
                String data = getFileContent(file);
                if (StringUtils.isNull(data)) {
                    listener.result(new ArrayList<>());
                } else {
                    String[] datas = data.split("±");
                    ArrayList<String> dataList = new ArrayList<>(Arrays.asList(datas));
                    if(dataList.size() > 0) {
                        Collections.reverse(dataList);
                        if("\n".equals(dataList.get(0))){
                            dataList.remove(0);
                        }
                    }
                    listener.result(dataList);
                }
            }
        })
                .subscribeOn(Schedulers.from(executorService))
                .subscribe();
    }

    /**
     * 清除所有缓存日志
     */
    public void clear(){
        // Deletes each file in the folder and then the folder itself; a plain file at that path is
        // removed instead. Errors are logged, not thrown, and this runs on the caller's thread, so
        // it is not ordered against writes still queued on the executor.
        try {
            File cacheDir = getDiskCacheDir();
            if (!cacheDir.exists())
                return;
            if (cacheDir.isFile()) {
                cacheDir.delete();
                return;
            }
            File[] files = cacheDir.listFiles();
            for (File file : files) {
                file.delete();
            }
            cacheDir.delete();
        }catch (Exception e){
            LogUtils.e(e);
        }
    }

    /**
     * 对外的监听接口
     */
    public interface TestListener {
        void result(ArrayList<String> list);
    }

    /**
     * 写入日志文件
     */
    private void writeTxtToFile(final String txt, final String name) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // The separator goes after each entry, so a written file ends with ±, which the
                // readers rely on when they drop the trailing piece.
                String offsetString = txt + "±";

                try {
                    File cacheDir = getDiskCacheDir();
                    // A non-directory at the folder path is deleted before the folder is created.
                    if (!cacheDir.isDirectory()) {
                        cacheDir.delete();
                        cacheDir.mkdirs();
                    }
                    File file = new File(cacheDir, name);
                    // Mode rwd writes content synchronously to the device, and seeking to the
                    // current length makes each write an append.
                    RandomAccessFile raf = new RandomAccessFile(file, "rwd");
                    raf.seek(file.length());
                    raf.write(offsetString.getBytes());
                    raf.close();
                } catch (Exception e) {
                    Log.e("TestFile", "Error on write File:" + e);
                }
            }
        })
                .subscribeOn(Schedulers.from(executorService))
                .subscribe();
    }

    /**
     * 读取文件数据
     */
    private String getFileContent(File file) {
        // Returns "" for a directory, a name not ending in txt, a missing file or a read error, so
        // callers only need the empty check. Lines are rejoined with "\n", which adds one after
        // the last line too.
        String content = "";
        if (!file.isDirectory()) {  //检查此路径名的文件是否是一个目录(文件夹)
            if (file.getName().endsWith("txt")) {//文件格式为txt文件
                try {
                    InputStream instream = new FileInputStream(file);
                    InputStreamReader inputreader = new InputStreamReader(instream, "UTF-8");
                    BufferedReader buffreader = new BufferedReader(inputreader);
                    String line = "";
                    //分行读取
                    while ((line = buffreader.readLine()) != null) {
                        content += line + "\n";
                    }
                    instream.close();//关闭输入流
                } catch (FileNotFoundException e) {
                    Log.d("TestFile", "The File doesn't not exist.");
                } catch (IOException e) {
                    Log.d("TestFile", e.getMessage());
                }
            }
        }
        return content;
    }

    /**
     * 获取文件缓存Dir
     */
    private File getDiskCacheDir() {
        // Returns null when external storage is removable and not mounted.
        if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable())) {
            return new File(BaseApplication.appliContext.getExternalCacheDir(), "fitTest");
        }
        return null;
    }
}
