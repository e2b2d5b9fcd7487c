/*
 * Chooses the app's external cache directory when there is one, otherwise the internal cache, and
 * keeps a fixed-name subfolder inside it.
 */
package app.chat.media;

import android.content.Context;

import java.io.File;

public class CacheDirectory {
	
	public File directory = null;
	
	public CacheDirectory(Context context){
		File directory;
		if(context.getExternalCacheDir() != null) {
            directory = context.getExternalCacheDir();
        }else{
            directory =  context.getCacheDir();
        }
	
		directory = new File (directory,"Mobilisten");
        if(!directory.exists()){
            directory.mkdirs();
        }
        
        this.directory = directory;
    	
    }
	
	/**
	 * Recreates the subfolder if it was removed after construction, so callers get an existing
	 * path unless mkdirs fails.
	 */
	public File getDirectory(){
		if(!directory.exists()){
			directory.mkdirs();
		}			
		return this.directory;
	}
}
