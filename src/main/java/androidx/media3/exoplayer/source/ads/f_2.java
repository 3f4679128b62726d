/*
 * Defers one of several unrelated calls onto whichever thread runs it, with c picking the branch
 * and d, e, f supplying its three arguments. Each branch casts the objects to fixed types, so a
 * mismatch between c and the objects passed surfaces as a ClassCastException only when run()
 * executes. One branch does its work inline: it picks and starts a renderer for an impression and
 * reports code 27 when there is no impression.
 */
package androidx.media3.exoplayer.source.ads;

import android.os.Handler;

import androidx.media3.common.Timeline;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.common.collect.ImmutableMap;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.controllers.e_2;
import com.inmobi.media.b2_2;
import com.inmobi.media.d2_2;
import com.inmobi.media.n5_2;

import java.io.File;

import jg.w_2;

import kn.h_2$a_2$a;

import p0.d_2;

import app.ads.j_2;
import app.ads.n3;
import app.ads.p4_2;
import app.ads.r1_2;
import app.ads.u4_2;

import u3.b_2;
import u3.b_2$a;

import wg.m;

public final class f_2 implements Runnable {
  
    public final Object e;
    public final Object f;
	public final Object d;
	public final int c;

	/**
	 * Arguments map to fields in a different order than they are declared: taskType to c, target
	 * to d, payload to e, extra to f.
	 */
	public f_2(Object target, int taskType, Object payload,Object extra) {
        this.c = taskType;
        this.d = target;
        this.e = payload;
        this.f = extra;
	}

	@Override
	public void run() {
		// Any c other than 0 to 6, including negatives, takes the default branch.
		switch (c) {
		case 0:
			ServerSideAdInsertionMediaSource.a((ServerSideAdInsertionMediaSource) d, (ImmutableMap) e, (Timeline) f);
        
			 break;
		case 1:
			final b_2 impressionState = (b_2) d;
			final u4_2 this$0 = (u4_2) e;
			final r1_2 appRequest = (r1_2) f;
			m.g(this$0, "this$0");
			m.g(appRequest, "$appRequest");
			w_2 nonEmpty = null;
			if (impressionState != null) {
				impressionState.b = 1;
				// The impression's c.a value is mapped through a lookup table; slot 1 splits on a
				// video format versus any other, slots 2 and 3 set fixed values, and anything else
				// leaves a unchanged.
				switch (b_2$a.a[d_2.c(impressionState.c.a)]) {
				case 1:
					if (impressionState.q.f.equals("video")) {
						impressionState.a = 2;
						impressionState.m_3 = false;
					} else {
						impressionState.a = 1;
					}
					break;
				case 2:
					impressionState.a = 3;
					impressionState.m_3 = false;
					break;
				case 3:
					impressionState.a = 4;
					break;
				default:
					break;
				}
				// A non-empty q.h selects the j_2 renderer, otherwise p4_2; both receive the
				// impression state itself.
				if (impressionState.q.h.length() > 0) {
					impressionState.s = new j_2(impressionState.v, impressionState, impressionState.g, impressionState.h, impressionState.j, impressionState.d, impressionState.z, impressionState.y, impressionState.q.i, impressionState.A);
				} else {
					impressionState.s = new p4_2(impressionState.v, impressionState.g, impressionState.A, impressionState.e, impressionState.z, impressionState.h, impressionState.j, impressionState.d, impressionState);
				}
				final n3 renderer = impressionState.s;
				final File baseDir = renderer.N.b.a;
				boolean templateReady = false;
				// Three failure exits report through g: a missing base directory and missing
				// content both give 21, an empty template gives 19; only when all checks pass is
				// the content stored and d() called.
				if (baseDir == null) {
					renderer.g(21);
				}
				else {
					renderer.f = "file://" + baseDir.getAbsolutePath() + "/";
					if (renderer.B.q.o.isEmpty()) {
						m.g("Invalid template being passed in the response " + renderer.B.q.o, "msg");
						renderer.g(19);
					}
					else {
						final String content = renderer.B.o;
						if (content != null) {
							renderer.e = content;
							templateReady = true;
						}
						else {
							renderer.g(21);
						}
					}
				}
				if (templateReady) {
					renderer.d();
				}
				// Set whenever impressionState is non-null, even if the renderer reported an
				// error, so code 27 below fires only for a null impression.
				nonEmpty = w_2.a;
			}
			if (nonEmpty == null) {
				this$0.b(appRequest, 27);
			}
			break;
			
		case 2:
			
			DrmSessionEventListener.EventDispatcher.e((DrmSessionEventListener.EventDispatcher) d, (DrmSessionEventListener) e, (Exception) f);
			break;
		case 3:
			
			MediaSourceEventListener.EventDispatcher.d( (MediaSourceEventListener.EventDispatcher) d, ( MediaSourceEventListener) e, (MediaLoadData) f);
			break;
		case 4:
			e_2.x( (com.inmobi.ads.controllers.a_2) d, ( e_2) e, (InMobiAdRequestStatus) f);
			break;
			
		case 5:
			d2_2.b_2.a((b2_2) d, (Handler) e, (d2_2.b_2) f);
			break;
		case 6:
			n5_2.a((n5_2) d, (String) e, (String) f);
			break;
	
			
		// Passes outerCallback.this$0 to the callback rather than outerCallback itself.
		default:
			final h_2$a_2$a outerCallback = (h_2$a_2$a) d;
			final kn.d_2 callback = (kn.d_2) e;
			final Throwable t = (Throwable) f;
		 
			callback.a(outerCallback.this$0, t);
			
			break;
		}
	}
}
