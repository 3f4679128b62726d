/*
 * Runs one of two deferred calls, each taking a count, a nanosecond time and a target, with c
 * choosing which.
 */
package androidx.media3.exoplayer.video;

import com.applovin.exoplayer2.m.n_2;

public final class d_2 implements Runnable {
	  
    public final long d;
 
	public final Object f;
	public final int c;
	public final int e;

	/**
	 * Parameter order differs from the call order in run(): count and nanoTime end up in e and d.
	 */
	public d_2(final Object target, final int count,final int taskType, final long nanoTime) {
		this.c = taskType;
        this.f = target;
        this.d = nanoTime;
        this.e = count;
	}

	@Override
	public void run() {
		
		   switch (c) {
	        case 0:
	        	final VideoRendererEventListener.EventDispatcher this$0 = (VideoRendererEventListener.EventDispatcher) f;
	     
	        	VideoRendererEventListener.EventDispatcher.h(this.e, d, this$0 );
	        	
	        	break;
	            
	        // Every c other than 0 lands here and casts f to n_2.a_2.
	        default:{
	        
	        	n_2.a_2.i(e, d, ( n_2.a_2) f);
	       
	        }
	        	
	            break;
	    }
	}
	
}
