/*
 * Turns the three listener slots of TimeWheelView into RxJava Observables. Seek callbacks become
 * start, progress and stop events carrying the view's progressAngle and totalAngle at that moment.
 * Marker clicks pass the TimeWheelMarker through, and live badge clicks emit Unit. Each
 * subscription installs its own listener, so a newer subscription replaces an older one's listener
 * in the same slot.
 */
package com.galvimex.onrewind.mediacontroller.view

import io.reactivex.Observable

fun TimeWheelView.seekChanges(): Observable<TimeWheelChangeEvent> {
	return Observable.create { emitter ->
		this.onSeekChangeListener = (object : TimeWheelView.OnSeekChangeListener {
			override fun onProgressChange(view: TimeWheelView, fromUser: Boolean) {
				emitter.onNext(
					TimeWheelProgressChangeEvent(
						view.progressAngle,
						view.totalAngle,
						fromUser
					)
				)
			}

			override fun onStart(view: TimeWheelView, fromUser: Boolean) {
				emitter.onNext(
					TimeWheelStartChangeEvent(
						view.progressAngle,
						view.totalAngle,
						fromUser
					)
				)
			}

			override fun onStop(view: TimeWheelView, fromUser: Boolean) {
				emitter.onNext(
					TimeWheelStopChangeEvent(
						view.progressAngle,
						view.totalAngle,
						fromUser
					)

				)
			}
		})
		// Captured right after assignment so the cancel action can tell whether a later
		// subscription has since taken the slot. Clearing unconditionally would silence that newer
		// subscriber.
		val listener = this.onSeekChangeListener
		emitter.setCancellable {
			if (this.onSeekChangeListener === listener) this.onSeekChangeListener = null
		}
	}
}

fun TimeWheelView.markerClicks(): Observable<TimeWheelMarker> {
	return Observable.create { emitter ->
		this.onMarkerClickListener = (object : TimeWheelView.OnMarkerClickListener {
			override fun onMarkerClicked(marker: TimeWheelMarker) {
				emitter.onNext(marker)
			}
		})
		val listener = this.onMarkerClickListener
		emitter.setCancellable {
			if (this.onMarkerClickListener === listener) this.onMarkerClickListener = null
		}
	}
}

fun TimeWheelView.liveBadgeClicks(): Observable<Unit> {
	return Observable.create { emitter ->
		this.onLiveBadgeClickListener = (object : TimeWheelView.OnLiveBadgeClickListener {
			override fun onLiveBadgeClicked() {
				emitter.onNext(Unit)
			}
		})
		val listener = this.onLiveBadgeClickListener
		emitter.setCancellable {
			if (this.onLiveBadgeClickListener === listener) this.onLiveBadgeClickListener = null
		}
	}
}
