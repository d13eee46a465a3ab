package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.xiaomi.ad.common.pojo.AdType;

/**
 * Stand-in for the ad SDK's factory: no ad server, every worker serves a blank ad.
 * A load with a position id answers onAdLoaded and makes the ad ready; an empty id answers onAdFailed.
 */
public class AdWorkerFactory {
    public static IAdWorker getAdWorker(Context context, ViewGroup container, MimoAdListener listener, AdType type) {
        return new BlankAdWorker(listener, null);
    }

    public static IRewardVideoAdWorker getRewardVideoAdWorker(Context context, String positionId, AdType type) {
        return new BlankAdWorker(null, positionId);
    }

    private static class BlankAdWorker implements IAdWorker, IRewardVideoAdWorker {
        private MimoAdListener listener;
        private final String positionId;
        private boolean ready;

        BlankAdWorker(MimoAdListener listener, String positionId) {
            this.listener = listener;
            this.positionId = positionId;
        }

        @Override
        public void setListener(MimoRewardVideoListener listener) {
            this.listener = listener;
        }

        @Override
        public void load() {
            load(positionId);
        }

        @Override
        public void load(String positionId) {
            ready = !TextUtils.isEmpty(positionId);
            if (ready) {
                listener.onAdLoaded(1);
            } else {
                listener.onAdFailed("empty position id");
            }
        }

        @Override
        public void loadAndShow(String positionId) {
            load(positionId);
            show();
        }

        @Override
        public boolean isReady() {
            return ready;
        }

        @Override
        public void show() {
            if (!ready) {
                return;
            }
            ready = false;
            listener.onAdPresent();
            if (listener instanceof MimoRewardVideoListener) {
                MimoRewardVideoListener video = (MimoRewardVideoListener) listener;
                video.onVideoStart();
                video.onVideoComplete();
            }
            listener.onAdDismissed();
        }

        @Override
        public void recycle() {
            ready = false;
        }
    }
}
