/*
 * Forwards a tag and two long values to one of two event dispatchers, chosen by c when the task
 * runs.
 */
package androidx.media3.exoplayer.video;

public final class e_2 implements Runnable {
	  
	 public final int c;
	public final Object g;
	  public final String d;
	  public final long e;
		public final long f;

	public e_2(final Object target, final String tag,final long valueA, final long valueB, int taskType) { 
        this.c = taskType;
        this.g = target;
        this.d = tag;
        this.e = valueA;
        this.f = valueB;
	}

	@Override
	public void run() {
		 switch (c) {
		    	 // Only c == 0 uses the media3 dispatcher; every other value, including negatives,
		    	 // casts g to the exoplayer2 dispatcher type, so the target passed must match c.
		    	 case 0: {
		            VideoRendererEventListener.EventDispatcher.a( (VideoRendererEventListener.EventDispatcher) g, d, e, f);
		            break;
		    	 }
		    	 default: {
		    		 com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher.g( (com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher) g, d, e, f);
		    	 }
		 }
	}
}
