// Stand-in for the KS ad SDK, only what the channel code calls; not the SDK's code.
// The page is a fragment with the placeholder; showing it enters the first item and starts its
// video, hiding it leaves the item and pauses the video.
package com.kwad.sdk.api;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class KsContentPage {
    private final ContentItem item;
    private PageListener pageListener;
    private VideoListener videoListener;
    private final PageFragment fragment = new PageFragment();

    public static class ContentItem {
        public String id;
        public int position;
        public int materialType;
    }

    public interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);
    }

    KsContentPage(long posId) {
        item = new ContentItem();
        item.id = posId + "-0";
        item.materialType = 1;
        fragment.page = this;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public static class PageFragment extends Fragment {
        KsContentPage page;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView view = new TextView(getContext());
            view.setText("Ad");
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
            return view;
        }

        @Override
        public void onResume() {
            super.onResume();
            page.pageListener.onPageEnter(page.item);
            page.videoListener.onVideoPlayStart(page.item);
        }

        @Override
        public void onPause() {
            super.onPause();
            page.pageListener.onPageLeave(page.item);
            page.videoListener.onVideoPlayPaused(page.item);
        }
    }
}
