/*
 * Reads a JSON request on a background thread and finds the remote size with a first connection.
 * It then opens the local file for random access and asks only for the bytes after its current
 * length with an HTTP Range header. Bytes are appended in 1 KB reads, and each read posts progress
 * to Lua on the GL thread. A stream that ends before the reported length calls download again on
 * the same instance, so the next round resumes from the new file length. A failure at any stage
 * posts a message through showErr and ends that round.
 */
package com.nortator.fate;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Downloads one file and resumes from whatever is already on disk. Progress goes to Lua through
 * onDownloadCallback and errors through onDownloadErr. Each download has its own instance, so
 * downloads running at once keep their own connection, file and progress.
 */
public class DownloadHelper {
    
	/**
	 * Bytes already on disk when the ranged request is made; set back to 0 when the server answers
	 * 200 instead of a partial response.
	 */
	private long downloadedSize = 0;
    /**
     * getContentLength gives -1 when the server sends no length; then the whole-file check never
     * matches, and after one full read total is above -1, so the download is reported complete.
     */
    private int  fileLength = 0;
    
    private HttpURLConnection connection = null;
    private InputStream input = null;
    private RandomAccessFile fos = null;
    private String out_name = "";
    /**
     * Reported to Lua as "current"; it starts at downloadedSize, so progress includes bytes from
     * earlier rounds.
     */
    private long total = 0;
    
	private DownloadHelper(){		
	}
	
	/**
	 * buff must hold local_path and remote_url strings; a missing key throws, and the catch below
	 * only prints it, so Lua gets no error callback.
	 */
	public static void downloadSyn(final String buff){				
		new Thread(new Runnable(){
			@Override
			public void run() {
				try {	
					JSONObject j = new JSONObject(buff);
					String local_path = j.getString("local_path");
					String remote_url = j.getString("remote_url");					
					new DownloadHelper().download(local_path, remote_url);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}			
		}).start();		
	}
	
	private void download(String fileName,String urlStr)
	{
		out_name = fileName;		
		// A path with no '/' makes lastIndexOf return -1 and substring throw; that ends the thread
		// through the catch in downloadSyn, with no Lua callback.
		String fileNamePre = fileName.substring(0, fileName.lastIndexOf("/"));
		File parentFile = new File(fileNamePre);
		File file = new File(fileName);		
		
		URL url = null;
		try {
			url = new URL(urlStr);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			showErr("URL解析出错:" + e.getMessage());
			return;
		}
		
		if (!parentFile.exists()) {
			parentFile.mkdirs();
		}	
		
		// first connection only reads the full content length
		try {
			connection = (HttpURLConnection) url.openConnection();			
		} catch (IOException e) {
			e.printStackTrace();
			showErr(e.getMessage());
			return;
		}
		fileLength = connection.getContentLength();
		connection.disconnect();
		// a file that is already whole is done: a server answers its range with 416
		if (file.exists() && file.length() == fileLength) {
			total = fileLength;
			luaCallback(true);
			return;
		}
		try {
			connection = (HttpURLConnection) url.openConnection();			
		} catch (IOException e) {
			e.printStackTrace();
			showErr(e.getMessage());
			return;
		}
		try {
			fos = new RandomAccessFile(file, "rw");			
		} catch (FileNotFoundException e) {
			showErr("文件打开失败："+e.getMessage());
			e.printStackTrace();
			return;
		}		
		// resume from the end of what is already on disk
		if(file.exists()){
			downloadedSize = file.length();
			try {
				fos.seek(downloadedSize);
			} catch (IOException e) {
				e.printStackTrace();
				showErr("文件seek失败："+e.getMessage());
				return;
			}
		}else{
			downloadedSize = 0;
			try {
				fos.seek(0);
			} catch (IOException e) {
				e.printStackTrace();
				showErr("文件seek失败："+e.getMessage());
				return;
			}
		}		
		
		connection.setAllowUserInteraction(true);
		// Example: 5000 bytes on disk send "bytes=5000-", and the loop below then counts total up
		// from 5000 toward fileLength.
		connection.setRequestProperty("Range", "bytes=" + downloadedSize + "-");
		connection.setConnectTimeout(14000);

		try {
			connection.connect();			
			// a server that ignores the range sends the whole file: write it from the start
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				downloadedSize = 0;
				// setLength(0) also moves the file pointer from downloadedSize back to 0, so the
				// full body overwrites the file instead of landing after the old bytes.
				fos.setLength(0);
			}
		} catch (IOException e1) {
			e1.printStackTrace();
			showErr("connect失败："+e1.getMessage());
			return;
		}

		try {
			input = connection.getInputStream();
		} catch (IOException e) {
			e.printStackTrace();
			showErr("getInputStream失败:"+e.getMessage());
			return;
		}

		byte[] buffer = new byte[1024];

	    total = downloadedSize;
	    try {			    	
	    	int len;
	    	while ((len = input.read(buffer)) != -1) {		    	
		    	total += len;
		        fos.write(buffer, 0, len);
		        // Lua gets one progress event for each read of up to 1024 bytes.
		        luaCallback(false);
		    }
	    	fos.close();
	    	input.close();
	    } catch (IOException e) {
			e.printStackTrace();
			showErr("读写文件异常:"+e.getMessage());
			return;
		}	    
	    
	    // stream ended early: resume the remaining part
	    if( total < fileLength){			    	
	    	// The new round reuses this instance's fields, and a fresh connection and file handle
	    	// replace the closed ones.
	    	download(fileName,urlStr);
	    }else{
	    	luaCallback(true);
	    }
	}
	
	/**
	 * Posts through Fate.staticFate, so the Fate activity must already be created. The runnable
	 * reads total and fileLength when it runs, not when it is queued, so a queued event reports
	 * the values the fields hold at that moment.
	 */
	private void luaCallback(final Boolean isComp){		
		Fate.staticFate.runOnGLThread(new Runnable(){
			@Override
			public void run() {
				JSONObject j = new JSONObject();
				try {
					j.put("name", out_name);
					j.put("current", total);
					j.put("total", fileLength);
					j.put("isComp", isComp);
					Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("onDownloadCallback", j.toString() );
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}			
		});		
	}
	
	/**
	 * Static and without instance state, so it can report failures that occur before a download
	 * has any progress.
	 */
	private static void showErr(final String errf){
		Fate.staticFate.runOnGLThread(new Runnable(){
			@Override
			public void run() {
				JSONObject j = new JSONObject();
				try {					
					j.put("err", errf );
					Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("onDownloadErr", j.toString() );
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}			
		});		
	}	
	
}
