package com.lorberex.sportsfan.footballfan.service;

import android.Manifest;
import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.os.StrictMode;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.feed2.FanUtils;
import app.feed2.MimeUtils;
import app.feed2.NetworkUtils;
import app.feed2.ProviderUtils;

import storage.FileStorage;

import okhttp3.ResponseBody;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import retrofit2.Call;
import retrofit2.Retrofit;

import api.ApiService;

/**
 * Downloads one file per intent on the worker thread. It reports 100% through the ResultReceiver
 * with result code 8344 (progress 0 when the download fails), and progress through ProviderUtils
 * when a message id is present.
 */
public class DownloadService extends IntentService {
  public int position;
  public String filePath;
  public String url, messageId;
  public ResultReceiver receiver;

  public DownloadService() {
    super("DownloadService");
  }

  /**
   * Static, so one stop broadcast cancels the download in progress; it is reset to false when
   * each new intent starts.
   */
  public static volatile boolean cancelled = false;
  public Call<ResponseBody> call;
  public ResponseBody responseBody;
  public BufferedInputStream inputStream;

  @Override
  public final void onHandleIntent(@Nullable Intent intent) {

    cancelled = false;
    if (NetworkUtils.isConnected(this)) {
      IntentFilter intentFilter = new IntentFilter("com.lorberex.sportsfan.footballfan.action.StopDownloadMessage");
      try {
        // The stop receiver is registered per intent but unregistered only in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(stopReceiver, intentFilter);
      } catch (Exception e) {
        e.printStackTrace();
      }

      url = intent.getStringExtra("url");
      FanUtils.createAppDirectories(this);
      filePath = intent.getStringExtra("filepath");
      messageId = intent.getStringExtra("msgid");
      position = intent.getIntExtra("position", 0);
      receiver = intent.getParcelableExtra("receiver");
      // The file name is taken as the text after the last '/', so a query string stays part of the
      // name. A missing "url" extra throws here.
      String fileName = url.substring(url.lastIndexOf('/') + 1);
      boolean isFileAlreadyDownload;
      // The existing-copy check only runs when read permission is granted; without it the file is
      // always downloaded again.
      boolean needStoragePermission = (ContextCompat.checkSelfPermission(DownloadService.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
      if (needStoragePermission) {
        File imageFilePublic = new File(FileStorage.getPublicImageDir(DownloadService.this).getAbsolutePath() + File.separator + fileName);
        File videoFilePublic = new File(FileStorage.getVideoDir(DownloadService.this).getAbsolutePath() + File.separator + fileName);
        isFileAlreadyDownload = (imageFilePublic.exists() || videoFilePublic.exists());
      } else {
        isFileAlreadyDownload = false;
      }

      if (isFileAlreadyDownload) {
        // The check above looks in the public image dir, but the size comparison reads
        // getImageDir, or the video dir when the MIME type is video.
        File imageFile = new File(FileStorage.getImageDir(DownloadService.this).getAbsolutePath() + File.separator + fileName);
        if (String.valueOf(MimeUtils.getMimeTypeFromPath(fileName)).contains("video"))
          imageFile = new File(FileStorage.getVideoDir(DownloadService.this).getAbsolutePath() + File.separator + fileName);
        long fileSize = 0;
        File downfile = new File(String.valueOf(imageFile));
        // the existing copy only counts once its size has been checked against the server
        try {
          // Relaxes StrictMode so the blocking HEAD-style connect is allowed on this thread.
          StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
          StrictMode.setThreadPolicy(policy);
          HttpURLConnection urlConnection = (HttpURLConnection) new URL(url).openConnection();
          urlConnection.connect();
          // getContentLength returns -1 when the length is unknown; the existing file is then
          // not trusted and is downloaded again.
          int fileLength = urlConnection.getContentLength();
          urlConnection.disconnect();
          fileSize = downfile.length();
          if (fileLength >= 0 && fileSize >= fileLength) {
            isFileAlreadyDownload = true;
          } else {
            isFileAlreadyDownload = false;
            downfile.delete();
          }
        } catch (Exception e) {
          isFileAlreadyDownload = false;
          e.printStackTrace();
        }
      }

      if (isFileAlreadyDownload) {
        // update progress
        if (messageId != null && !messageId.equals(""))
          ProviderUtils.updateProgressStatus(this, 100, messageId);
        Bundle bundle = new Bundle();
        bundle.putInt("progress", 100);
        bundle.putString("msgid", messageId);
        bundle.putInt("position", position);
        bundle.putString("filepath", filePath);
        // 8344 is the result code that receivers match on, the same value as in
        // notifyDownloadComplete.
        receiver.send(8344, bundle);
      } else {

        Retrofit.Builder builder = new Retrofit.Builder();
        // The host prefix is stripped from url so the remainder is resolved against this base;
        // urls from other hosts pass through unchanged.
        builder.baseUrl("https://api.host.example/api/");
        ApiService apiService = builder.build().create(ApiService.class);
        call = apiService.fetchUrl(url.replace("https://api.host.example/api/", ""));
        try {
          responseBody = (ResponseBody) call.execute().body();
          if (responseBody != null) {
            byte[] fileReader = new byte[4096];
            // Can be -1 or 0 when the length is unknown. In that case the progress division gives
            // negative or huge values, or throws ArithmeticException on zero; the generic catch
            // then reports the download as failed.
            long fileSize = responseBody.contentLength();
            long fileSizeDownloaded = 0;
            inputStream = new BufferedInputStream(responseBody.source().inputStream(), 8192);
            File file = new File(filePath);
            OutputStream output = new FileOutputStream(file);
            long startTime = System.currentTimeMillis();
            int timeCount = 1;
            while (true) {
              double ans = Math.pow(1024, 2);
              int read = inputStream.read(fileReader);
              // The cancel flag is checked only between reads; the stop receiver also closes the
              // stream to unblock a read in progress.
              if (read == -1 || cancelled) {
                break;
              }
              fileSizeDownloaded += read;
              long downloadedNumber = Math.round(fileSizeDownloaded / Math.pow(1024, 2));
              // Integer percent computed in long before the cast. For example, 2,048 of 8,192
              // bytes gives 25.
              int progress = (int) (fileSizeDownloaded * 100 / fileSize);
              FanUtils.logDebug("progress ======> " + progress);
              // time elapsed since the download started
              long currentTime = System.currentTimeMillis() - startTime;
              // update progress

              if (messageId != null && !messageId.equals(""))
                ProviderUtils.updateProgressStatus(this, progress, messageId);

              if (currentTime > 1000 * timeCount) {
                timeCount++;
              }
              // The chunk is written after progress is reported, so the stored percent briefly
              // runs ahead of the bytes on disk.
              output.write(fileReader, 0, read);
            }
            // Completion is sent only when the loop was not ended by cancellation. If an exception
            // occurs, output is not closed.
            responseBody.close();
            output.flush();
            output.close();
            inputStream.close();
            // report completion to the result receiver
            if (!cancelled) notifyDownloadComplete();
          } else {
            notifyDownloadFailed();
          }
        } catch (IOException e) {
          e.printStackTrace();
          notifyDownloadFailed();
        } catch (Exception e) {
          e.printStackTrace();
          notifyDownloadFailed();
        }
      }
    }
  }


  /**
   * Runs on the main thread while onHandleIntent blocks in read. Closing the body and stream makes
   * that read fail, so the loop exits.
   */
  public BroadcastReceiver stopReceiver = new BroadcastReceiver() {
    @Override
    public final void onReceive(Context context, Intent intent) {
      cancelled = true;
      if (responseBody != null) responseBody.close();
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      if (call != null) call.cancel();
    }
  };

  /**
   * The receiver must be non-null; a missing "receiver" extra makes send throw.
   */
  public final void notifyDownloadComplete() {
    FanUtils.logDebug("progress  onDownloadComplete======> ");
    FanUtils.logDebug("progress after 100 value send  ======> msgid::" + messageId + "::-position::" + position + "::-downloadPath::" + filePath);
    Bundle bundle = new Bundle();
    bundle.putInt("progress", 100);
    bundle.putString("msgid", messageId);
    bundle.putInt("position", position);
    bundle.putString("filepath", filePath);
    receiver.send(8344, bundle);
  }

  /**
   * Tells the receiver that the download ended without the file (an error reply, or a network or
   * file error): result code 8344 with progress 0, so the message is no longer marked as downloading.
   */
  public final void notifyDownloadFailed() {
    Bundle bundle = new Bundle();
    bundle.putInt("progress", 0);
    bundle.putString("msgid", messageId);
    bundle.putInt("position", position);
    bundle.putString("filepath", filePath);
    receiver.send(8344, bundle);
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (call != null) call.cancel();
    try {
      // Nulled after unregistering so a second onDestroy cannot unregister twice. An
      // IllegalArgumentException, thrown when the receiver was never registered, is absorbed.
      if (stopReceiver != null) {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(stopReceiver);
        stopReceiver = null;
      }
    } catch (IllegalArgumentException e) {
      stopReceiver = null;
    }
  }
}
