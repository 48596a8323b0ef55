// Stand-in for the Luban image compressor (not served): result callbacks of one compression.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
