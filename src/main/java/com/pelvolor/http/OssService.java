/*
 * Uploads local files to an OSS bucket by multipart upload and downloads objects to disk,
 * reporting progress and outcomes through one picResultCallback. A batch upload calls
 * asyncPutImage once per file with the same list and file count; each success raises a shared
 * counter, and getPicData fires when the counter equals that count, while any failure fires it at
 * once. Downloads read the whole object into memory, write it to a file, and report through
 * downCall.
 */
package com.pelvolor.http;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadResult;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.MultipartUploadRequest;
import com.pelvolor.bean.UpdateFileResponse;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class OssService {
    private OSS oss;
    private String bucket;
    private picResultCallback callback;
    /**
     * Successes counted across every upload made through this instance; the shown code never
     * resets it.
     */
    private int sucuss = 0;
    /**
     * Holds only the most recently started upload, which is the one setStop cancels.
     */
    private OSSAsyncTask task;
    public OssService(OSS oss, String bucket, picResultCallback callback) {
        this.oss = oss;
        this.bucket = bucket;
        this.callback = callback;
    }

    /**
     * 异步上传文件
     */
    public void asyncPutImage(String objectKeyPrefix,String localFile,final int positon,final int fileNuber,final ArrayList<UpdateFileResponse> parmas) {
        // Returns with no callback when the prefix is empty or the file is missing, so that file
        // adds nothing to the success count.
        if (objectKeyPrefix.equals("")) {
            return;
        }
        File file = new File(localFile);
        if (!file.exists()) {
            return;
        }
        //构造上传请求
        String objectKey = objectKeyPrefix + localFile;
        // The list entry at positon receives its name and public URL before the upload starts, so
        // it is filled even if the upload later fails; positon must be a valid index.
        parmas.get(positon).setFileName(objectKey);
        parmas.get(positon).setUrl("https://sc-01.oss-cn-hangzhou.aliyuncs.com/"+objectKey);

        MultipartUploadRequest uploadRequest = new MultipartUploadRequest(bucket, objectKey, localFile);
        uploadRequest.setCallbackVars(new HashMap<String, String>());
        //设置进度回调
        uploadRequest.setProgressCallback(new OSSProgressCallback<MultipartUploadRequest>() {
            @Override
            public void onProgress(MultipartUploadRequest multipartUploadRequest, long currentSize, long totalSize) {
                Logger.v("当前进度" + currentSize);
                Logger.v("总进度" + totalSize);
                // Progress is per file, not summed over the batch, and callback is not
                // null-checked here.
                callback.setProgresss(currentSize,totalSize);
            }
        });
        //进行上传操作
        task = oss.asyncMultipartUpload(uploadRequest, new OSSCompletedCallback<MultipartUploadRequest, CompleteMultipartUploadResult>() {
            @Override
            public void onSuccess(MultipartUploadRequest request, CompleteMultipartUploadResult result) {
                //上传成功回调
                // Uploads finish on the SDK's threads, so the count is raised and read in one step.
                int done;
                synchronized (OssService.this) {
                    done = sucuss = sucuss + 1;
                }
                Logger.v("成功");
                // With fileNuber 3, only the success that raises done to 3 calls getPicData,
                // passing 3; the first two report nothing.
                if (done==fileNuber){
                    callback.getPicData(positon,parmas,done);
                }

            }

            @Override
            public void onFailure(MultipartUploadRequest request, ClientException clientException, ServiceException serviceException) {
                //上传失败回调
                Logger.v("失败");
                // Each failure reports at once with the successes counted so far, so one batch can
                // produce several getPicData calls.
                callback.getPicData(positon,parmas,sucuss);
            }
        });
    }

    public void downFile(String url,String path,String fileName){
        // Uses the fixed bucket "sc-01" rather than the bucket field, and turns the URL back into
        // an object key by stripping the prefix asyncPutImage adds: prefix plus "img/a.jpg" gives
        // "img/a.jpg".
        GetObjectRequest getObjectRequest = new GetObjectRequest("sc-01", url.replace("https://sc-01.oss-cn-hangzhou.aliyuncs.com/",""));
        getObjectRequest.setProgressListener(new OSSProgressCallback<GetObjectRequest>() {
            @Override
            public void onProgress(GetObjectRequest getObjectRequest, long currentSize, long totalSize) {
                Logger.v("当前进度" + currentSize);
                Logger.v("总进度" + totalSize);
                callback.setProgresss(currentSize,totalSize);
            }
        });
        oss.asyncGetObject(getObjectRequest, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                long contentLength = result.getContentLength();
                // The whole object is held in one array sized from the content length, so it must
                // fit in an int-sized array.
                byte[] buffer = new byte[(int)contentLength];
                int readLength = 0;
                // read may return fewer bytes than asked, so the loop keeps advancing readLength
                // until the buffer is full.
                while (readLength < contentLength) {
                    try {
                        int read = result.getObjectContent().read(buffer, readLength, ((int)contentLength - readLength));
                        // stream ended before the announced length
                        if (read < 0) {
                            closeContent(result);
                            if (callback != null) {
                                callback.downCall(false);
                            }
                            return;
                        }
                        readLength += read;
                    } catch (Exception e) {
                        closeContent(result);
                        if (callback != null) {
                            callback.downCall(false);
                        }
                        return;
                    }
                }
                // The network stream is closed before the file is written; the file stream is
                // closed in finally even if write throws, and that error becomes downCall(false).
                closeContent(result);
                try {
                    // The directory path must already exist; FileOutputStream replaces any
                    // existing file with the same name.
                    File destFile = new File(path, fileName);
                    FileOutputStream outSteam = new FileOutputStream(destFile);
                    try {
                        outSteam.write(buffer);
                    } finally {
                        outSteam.close();
                    }
                    if (callback != null) {
                        callback.downCall(true);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.downCall(false);
                    }
                }
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                if (callback != null) {
                    callback.downCall(false);
                }
            }
        });
    }

    public void setStop(){
        if(task!=null){
            task.cancel();
        }
    }


    public interface picResultCallback {
        void downCall(boolean type);
        void getPicData(int position,ArrayList<UpdateFileResponse> response,int supperNumber);
        void setProgresss(long currentSize,long totalSize);
    }

    /**
     * Close errors are ignored because the content has either been fully read or the download has
     * already been reported as failed.
     */
    private static void closeContent(GetObjectResult result) {
        try {
            result.getObjectContent().close();
        } catch (Exception e) {
        }
    }

    private int getInterger() {
        // Seeding with the constant 1 makes every call return the same number.
        Random rand = new Random(1);
        return rand.nextInt(100);
    }
}
