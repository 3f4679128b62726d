/*
 * Runs one of several deferred tasks selected by c, with d, e and f cast to fixed types per
 * branch. Most branches forward to a static method; branch 2 instead gathers device, privacy and
 * locale details into an o3_2 record and hands it, with an impression id and callback, to a
 * reporter as a t4_2. That branch reports nothing unless the analytics object holds a reporter and
 * the impression id is non-empty. Most system lookups are guarded so a failure leaves a default
 * value rather than losing the report.
 */
package androidx.media3.exoplayer.video;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.LocaleList;
import android.os.StatFs;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.DecoderReuseEvaluation;

import com.applovin.exoplayer2.h.m;
import com.applovin.exoplayer2.h.q_2;
import com.inmobi.commons.core.configs.AdConfig;
import com.inmobi.media.c_2;
import com.inmobi.media.sb_2;
import com.inmobi.media.tb_2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.ads.e4;
import app.ads.i4;
import app.ads.j0_2;
import app.ads.j1_2;
import app.ads.j5_2;
import app.ads.l1_2;
import app.ads.l4_2;
import app.ads.o3_2;
import app.ads.t4_2;
import app.ads.v1_2;

import t3.a_2;
import t3.a_2$a;

public final class f_2 implements Runnable {
	  
    public final Object e; 
	public final Object f;
	public final int c;
    public final Object d;
    

	/**
	 * taskType goes to c, target to d, payload to e and extra to f.
	 */
	public f_2(Object target, int taskType, Object payload, Object extra) {
       this.c = taskType;
        this.d = target;
        this.e = payload;
        this.f = extra;
	}

	@Override
	public void run() {
		
				switch (this.c) {
				case 0:{
					   final  VideoRendererEventListener.EventDispatcher this$0 = (VideoRendererEventListener.EventDispatcher) d;
				        final  Format val$format = ( Format) e;
				        final  DecoderReuseEvaluation val$decoderReuseEvaluation = (DecoderReuseEvaluation) f;


				VideoRendererEventListener.EventDispatcher.b(this$0,val$format,val$decoderReuseEvaluation);
				
				break; }
				case 1: {
					
					final  q_2.a_2 this$03 = (q_2.a_2) d;
					final q_2 this$02 = (q_2) e;

					q_2.a_2.c(this$03,this$02,(m) f);
					
					break;
				}
				case 2: {
					final e4 adId= (e4) e;
					final l4_2 callback = (l4_2) f;
					
					final i4 analytics= (i4) d;
					
					// A null adId gives an empty id, which fails the length check below and skips
					// reporting entirely.
					String impressionId = null;
					if(adId !=null) {
						
					 impressionId= adId.b;
					}
					else {
						impressionId="";
					}
					
					if(analytics.c!=null) {
						if(impressionId.length()>0)
						{
						l1_2 reporter = analytics.c;
						j5_2 config = analytics.d.a();
						Context context = analytics.a;
						j0_2 mMobileProps = config.r;
						j1_2 deviceProps = analytics.d.a().q;
						String apiVersionName = config.s.c;
						v1_2 privacyApi = analytics.f;
						boolean silentMode;

						String pname=config.h;
						// Created before the context check so a null context still produces a
						// report with every field at its default.
						o3_2 url = new o3_2();

						
						if (context != null) {
						
							String mAutoRotation;
							int brightness;
							int ramUsage;
							int pow0;
							int pow1;
							long freeSPACE;

							// Without device properties the fallbacks are an empty rotation
							// string, -1 for brightness and free space, and 0 for the rest.
							if (deviceProps != null) {
							  mAutoRotation=deviceProps.a;	
							  brightness=deviceProps.c;
							  ramUsage=deviceProps.e;
							  pow0=deviceProps.d;
							  pow1=deviceProps.f;
							  freeSPACE=deviceProps.b;
							}
							else {
							  mAutoRotation="";
							  brightness=-1;
							  ramUsage=0;
							  pow0=0;
							  pow1=0;
							  freeSPACE=-1L;
							}
							
							// Any exception past this point abandons the remaining fields but the
							// partly filled record is still sent below.
							try {
							
							url.a=mAutoRotation;
							url.b=brightness;
							url.c=pname;
							url.d="9.2.1";
							url.e=false;
						
							
							final w3.d_2 usPrivacy = privacyApi.a("us_privacy");
						    // A missing us_privacy entry leaves url.g untouched, whereas missing
						    // gdpr becomes "-1" and missing coppa becomes an empty string.
						    if (usPrivacy != null) {
						            url.g = (String)usPrivacy.b();
						        }
						        
						        final w3.d_2 mInfo = privacyApi.a("gdpr");
						        if (mInfo != null) {
						            url.f = (String)mInfo.b();
						        }
						        else {
						        	url.f = "-1";
						        }
						       

						        final w3.d_2 tag = privacyApi.a("coppa");
						        
						        if (tag != null) {
						            url.h = tag.b().toString();
						        }
						        else {
						        	url.h = "";
						        	
						        }
							
						        o3_2.a_2 vectorAsset =null;
						            // Battery level and charging state are read together; if the
						            // service is absent or throws, url.s and url.t keep their
						            // defaults.
						            try {
						                final BatteryManager manager = (BatteryManager)context.getSystemService("batterymanager");
						                if (manager != null) {
						                 
						                    final int batteryLevel = manager.getIntProperty(4);
						                    silentMode = manager.isCharging();
						                    
						                    final o3_2.a_2 batteryInfo= new o3_2.a_2();
						                    batteryInfo.a=batteryLevel;
						                    batteryInfo.b=silentMode;
						                    
						                   vectorAsset=batteryInfo;
						                 
						                }
						            }
						            catch (final Exception ignored) {
						            }
						        
						        if (vectorAsset != null) {
						            url.s = vectorAsset.a;
						          
						            url.t = vectorAsset.b;
						        }
						        
						
						        // Prefers mMobileProps.d, falls back to mMobileProps.c when d is
						        // null, and stays "unknown" when there are no mobile properties.
						        String bundle = "unknown";
						        if (mMobileProps != null) {
						        	final String userAgent = mMobileProps.d;
						     
						        
						            if (userAgent == null) {
						                bundle = mMobileProps.c;
						            }
						            else {
						            	
						                bundle = userAgent;
						            }
						        }
						        url.i = bundle;
						        url.n = Locale.getDefault().getCountry();
						        url.q = apiVersionName;
						        // Only the first entry of the default locale list supplies the
						        // language.
						        url.o = LocaleList.getDefault().get(0).getLanguage();
						        final String manufacturer = Build.MANUFACTURER;         
						        url.j = manufacturer;           
						        url.k = Build.MODEL;
						        final String _string = "Android " + Build.VERSION.RELEASE;
						        
						        url.l =_string;

						        // A manufacturer matching that literal case-insensitively is
						        // reported under that name; every other device reports "Android".
						        url.m ="Amazon".equalsIgnoreCase(manufacturer) ? "Amazon":"Android";
						        
						        // The context-derived value is mapped through a lookup table;
						        // slots 1 to 4 give landscape, 5 to 8 portrait, and anything else
						        // unknown.
						        switch (a_2$a.a[p0.d_2.c(a_2.a(context))]) { 
						        
						        case 5:
						        case 6:
						        case 7:
						        case 8:{
						        	 String PORTRAIT = "portrait";
							            url.r = PORTRAIT;
							            break;	
						        }
						        case 1:
						        case 2:
						        case 3:
						        case 4: {	  

						        	String LANDSCAPE = "landscape";

						            url.r = LANDSCAPE;
						            break;	
						        }
						        default: {String UNKNOWN = "unknown";
						            url.r = UNKNOWN;
						 	            break;        
						        	
						        }
						        }
												        
								// The ZZZZ pattern formats the current offset as a sign and four
								// digits, e.g. a zone five and a half hours ahead of UTC gives
								// "+0530".
								final SimpleDateFormat format = new SimpleDateFormat("ZZZZ", Locale.US);
							    format.setTimeZone(TimeZone.getDefault());
							        url.p = format.format(new Date());

								long availableDiskSpace=-1;
							
							// Free bytes are measured on a path under the cache directory; if that
							// path cannot be queried, url.x stays -1.
							try {
								final String cacheDir = context.getCacheDir().toString();
								
								String pNamenew=cacheDir+"/.chartboost";
								final StatFs mStatus = new StatFs(pNamenew);
								availableDiskSpace = mStatus.getAvailableBytes();}
								catch (final Exception ex) {
										        	 }
										        		        
								
								url.x = availableDiskSpace;
								
						       // Reset so that a failed heap calculation stores -1 in url.y
						       // instead of the disk figure.
						       availableDiskSpace = -1;
						        try {
						        
						        // heap still available to the app, in MB
						        final Runtime runtime = Runtime.getRuntime();
								 // E.g. max 256 MB, total 128 MB, free 32 MB: used is 96 MB, so
								 // 160 is stored.
								 availableDiskSpace = (runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory())) / 1048576L;

						         }
						        catch (final Exception ex2) {
						               }
								
								 url.y = availableDiskSpace;
								
								
								final AudioManager audioManager = (AudioManager)context.getSystemService("audio");
								int systemVolume=-1;
								
								 if (audioManager != null) {
							            // Float division avoids integer truncation, e.g. 7 of 15
							            // gives 46; with both at 0 the result is NaN, which the
							            // int cast turns into 0.
							            final float n2 = audioManager.getStreamVolume(3);
							            final float n3 = (float)audioManager.getStreamMaxVolume(3);
							            systemVolume=(int)(n2/n3*100);
							        }
								
								url.u = systemVolume;
						        AudioManager mAuto=null;
						        
						        try {
						            mAuto = (AudioManager)context.getSystemService("audio");
						       
						        }
						        catch (final Exception e2) {
						        }
						        Boolean isDeviceOnMute=false;
						        // Any ringer mode other than 2 counts as muted; a missing service
						        // leaves the flag false.
						        if (mAuto != null && mAuto.getRingerMode() != 2) {
						            isDeviceOnMute = true;
						        }
						        
						        url.v = isDeviceOnMute;					        
						       
						        final AudioManager audioManager2 = (AudioManager)context.getSystemService("audio");
						        int mAudioStatus = 0;
						        if (audioManager2 != null) {
						            // Only the first returned device is examined: type 2 leaves 0,
						            // types 4 and 8 give 1 and 2, any other type gives 3, and an
						            // empty list leaves 0.
						            final AudioDeviceInfo[] devices = audioManager2.getDevices(2);
						            final int length = devices.length;
						            if (length > 0) {
						                final AudioDeviceInfo audioDeviceInfo = devices[0];
						                if (audioDeviceInfo.getType() != 2) {
						                    int n4;
						                    if (audioDeviceInfo.getType() == 4) {
						                        n4 = 1;
						                    }
						                    else if (audioDeviceInfo.getType() == 8) {
						                        n4 = 2;
						                    }
						                    else {
						                        n4 = 3;
						                    }
						                    mAudioStatus = n4;
						                }
						            }
						        }
						        
						        url.w = mAudioStatus;
						       
						        
						        // The device property values are copied last, so an exception
						        // earlier in the block drops them too.
						        url.z = pow1;
						        
						       
						        url.A = ramUsage;
						        url.B = pow0;
						        
						      
						        url.C = freeSPACE;
						        
							}
							catch (final Exception ignored) {
							}
						}
						
						// Runs even when context is null or filling stopped early, sending
						// whatever url holds.
						reporter.a(new t4_2(impressionId, callback, url));
					}		}
			
					break;
				}
					// Any c other than 0, 1 or 2 lands here and passes d, e and f to sb_2.b in
					// that order.
					default:{
				
				 tb_2 this$03 = (tb_2) f;
				 final AdConfig adConfig = (AdConfig) e;
				final c_2 this$04 = (c_2) d;
				
				
				sb_2.b(this$04,adConfig,this$03);
				
				
				
				break;
				}
				
				
				}
		
    }
}
