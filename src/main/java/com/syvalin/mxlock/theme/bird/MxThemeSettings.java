package com.syvalin.mxlock.theme.bird;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

/**
 * Preference screen that mirrors the theme's settings into the "MXLock" preference file of the
 * com.syvalin.mxlock package. onCreate opens that package's context, loads the preference XML and
 * registers this activity as a listener on its own preferences. defaultValueSetting then copies
 * every known key once, so the locker file holds values before the user changes anything. Each
 * later change reaches onSharedPreferenceChanged, which infers the type from the key name and
 * passes a string form to setPreference for writing. The listener is removed in onDestroy.
 */
public class MxThemeSettings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener
{
	private final String LOG_TAG = this.getClass().getName();

	/**
	 * Type codes shared by getType, getPreferenceDataType, setPreference and getPreference;
	 * TYPE_UNDEFINE matches no switch case, so nothing is written.
	 */
	public final static int TYPE_UNDEFINE = 0;
	public final static int TYPE_BOOLEAN  = 1;
	public final static int TYPE_INT 	  = 2;
	public final static int TYPE_STRING   = 3;
			
	SharedPreferences.Editor mEditor;
	private Context mLocker;
	private Context mCon;
    SharedPreferences mMyPreference;
    SharedPreferences mLockerPreference;

	SharedPreferences.Editor mMyEditor;
	
	/**
	 * The loop relies on the key, type and value strings having consecutive resource ids in the
	 * same order. The key ids run from 0x7f06001f up to key_theme_end at 0x7f060024, so mCount is
	 * 5. Index 1 yields key_mx_check_backgroundeffect, type_mx_check_backgroundeffect and
	 * val_mx_check_backgroundeffect.
	 */
	private int mKeystart = R.string.key_mx_list_widgetmode;
	private int mKeyend = R.string.key_theme_end;
	private int mCount = mKeyend - mKeystart;
	private int mTypestart = R.string.type_mx_list_widgetmode;
	private int mValuestart = R.string.val_mx_list_widgetmode;
	
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
		try {
			// Without the locker package there is no file to write to, so the screen closes before
			// loading or registering anything.
			mLocker = this.createPackageContext("com.syvalin.mxlock", Context.CONTEXT_IGNORE_SECURITY);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			finish();
			return;
		}
		
		mCon = this.getApplicationContext();
		
		addPreferencesFromResource(R.xml.theme_preference);

		getListView().setBackgroundColor(0xfff3f3f3);// 배경 회색
		getListView().setDivider(getResources().getDrawable(R.drawable.line));

		// Opened through the locker's context, so every write lands in that package's file rather
		// than this one's.
		mLockerPreference = mLocker.getSharedPreferences("MXLock",
				Context.MODE_WORLD_READABLE | Context.MODE_WORLD_WRITEABLE);
		mEditor = mLockerPreference.edit();
		mMyPreference  = getPreferenceManager().getSharedPreferences();
		getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    	
		Resources resources = getResources();
		// Looked up by name at run time; getIdentifier returns 0 when the string does not exist,
		// and then no listener is attached.
		int key = resources.getIdentifier("key_mx_check_passinit", "string", getPackageName());
		if(key != 0) {
			Preference passInit = findPreference(getString(key));
	
		    if(passInit != null) {
				passInit.setOnPreferenceClickListener(
		    			passInitListener
		        );
		    }
		}
	    defaultValueSetting();
	}
	
	/**
	 * Returns true to mark the click as handled, with no other effect.
	 */
	private Preference.OnPreferenceClickListener passInitListener = 
			new Preference.OnPreferenceClickListener() {
		@Override
		public boolean onPreferenceClick(Preference preference) {
			return true;
		}
	};	
	
	/**
	 * Tests substrings in a fixed order, so a key containing both "_check_" and "_list_" counts as
	 * boolean. A key with none of them gives TYPE_UNDEFINE and is ignored by the change listener.
	 */
	public int getType(String key)
	{
		int type = TYPE_UNDEFINE;
		
		if (  key.contains("_check_")) 
		{
			type = TYPE_BOOLEAN;
		}
		else if (key.contains("_list_")) 
		{
			type = TYPE_STRING;
		}
		else if (key.contains("_int_")) 
		{
			type = TYPE_INT;
		}
		return type;
	}

	
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
	{
		int type = getType(key);
		switch(type) 
		{
		case TYPE_BOOLEAN:
			// Missing values fall back to true, "0" and 0 respectively before being forwarded as
			// strings.
			setPreference(key, Boolean.toString(sharedPreferences.getBoolean(key, true)), TYPE_BOOLEAN);
			break;
		case TYPE_STRING:
			setPreference(key, sharedPreferences.getString(key, "0"), TYPE_STRING);
			break;
		case TYPE_INT:
			setPreference(key, Integer.toString(sharedPreferences.getInt(key, 0)), TYPE_INT);
			break;
		}
	}
	
	private void setPreference(String key, String value, int type)
	{
		// Appends this package's name to the key, so the same setting key from different themes
		// stays separate in the shared file.
		key = key + getPackageName();
		switch(type) {
		case TYPE_BOOLEAN:
			mEditor.putBoolean(key, Boolean.parseBoolean(value));
			mEditor.commit();
			break;
		case TYPE_STRING:
			mEditor.putString(key, value);					
			mEditor.commit();
			break;
		case TYPE_INT:
			mEditor.putInt(key, Integer.parseInt(value));
			mEditor.commit();
			break;
		}
	}
	
	/**
	 * Reads this activity's own preferences, parsing defaultvalue into the needed type; a
	 * non-numeric int default throws NumberFormatException.
	 */
	private String getPreference(String key, String defaultvalue, int type)
	{
		String ret = null;
		
		switch(type) {
		case TYPE_BOOLEAN:
			ret = Boolean.toString(mMyPreference.getBoolean(key, Boolean.parseBoolean(defaultvalue)));
			break;
		case TYPE_STRING:
			ret = mMyPreference.getString(key, defaultvalue);
			break;
		case TYPE_INT:
			ret = Integer.toString(mMyPreference.getInt(key, Integer.parseInt(defaultvalue)));
			break;
		}
		
		return ret;
	}
	
	/**
	 * Copies each setting, or its resource default when unset, into the locker file; the writes
	 * happen directly, not through the change listener.
	 */
	private void defaultValueSetting()
	{
		for(int i=0; i < this.mCount; i++) {
			String key = mCon.getString(this.mKeystart + i);
			String defaultvalue = mCon.getString(this.mValuestart + i);
			int type = getPreferenceDataType(mCon.getString(this.mTypestart + i));
			String value = getPreference(key, defaultvalue, type);
			setPreference(key, value, type);
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		this.getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}
	
    /**
     * Anything other than exactly "int" or "String", including other letter case, maps to
     * TYPE_BOOLEAN.
     */
    private int getPreferenceDataType(String type)
    {
    	int ret = TYPE_BOOLEAN;
    	if  (type.equals("boolean")) {
    		ret = TYPE_BOOLEAN;	
    	}
    	else if  (type.equals("int")) {
    		ret = TYPE_INT;	    		
    	}
    	else if  (type.equals("String")) {
    		ret = TYPE_STRING;	    
    	}
    	else {
    		ret = TYPE_BOOLEAN; 		
    	}
    	return ret;
    }
}
