/*
 * Wraps the views of R.layout.fragment_search_itinerary, whose root is a SlidingUpPanelLayout, in
 * one holder of typed final fields. inflate creates the tree and passes its root to bind. bind
 * looks up twenty-one required children by id in a fixed order, stops at the first one not found
 * and throws with its resource name. The root is exposed twice, through getRoot and as
 * slidingPanel, and both refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsanex.rtm.utils.scroll.CustomScrollView;
import com.evlavo.CustomSwipeToRefresh;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.res.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentSearchItineraryBinding {
  /**
   * The same object as slidingPanel; it is private, so callers reach it through getRoot.
   */
  private final SlidingUpPanelLayout rootView;

  public final FrameLayout frameLayout;

  /**
   * topLayout, bottomLayout and contentLayout come from ConstLayout_Sliding, ConstLayout2_Sliding
   * and ConstLayout3_Sliding respectively.
   */
  public final ConstraintLayout topLayout;

  public final EditText firstEditText;

  public final EditText secondEditText;

  public final View dividerView;

  /**
   * Typed as CustomScrollView, so the child with id Scroll_Sliding must be that class or a
   * subclass, otherwise the cast in bind throws ClassCastException.
   */
  public final CustomScrollView scrollView;

  public final ImageButton firstImageButton;

  public final ImageButton secondImageButton;

  public final ImageButton thirdImageButton;

  public final ImageView firstImageView;

  public final ImageView secondImageView;

  public final ConstraintLayout bottomLayout;

  /**
   * firstLinearLayout comes from LinearJours_Sliding and secondLinearLayout from LinearKm_Sliding.
   */
  public final LinearLayout firstLinearLayout;

  public final LinearLayout secondLinearLayout;

  public final ConstraintLayout contentLayout;

  public final RecyclerView recyclerView;

  /**
   * Not looked up by id; bind assigns it the root view itself.
   */
  public final SlidingUpPanelLayout slidingPanel;

  public final CustomSwipeToRefresh refreshLayout;

  public final Toolbar toolbar;

  public final TextView firstTextView;

  public final TextView secondTextView;

  /**
   * Filled from empty_view_sd, the last id checked, so that id is reported missing only when all
   * twenty earlier lookups succeeded.
   */
  public final View emptyView;

  private FragmentSearchItineraryBinding(SlidingUpPanelLayout rootView,
      FrameLayout frameLayout, ConstraintLayout topLayout,
      EditText firstEditText, EditText secondEditText,
      View dividerView, CustomScrollView scrollView,
      ImageButton firstImageButton, ImageButton secondImageButton,
      ImageButton thirdImageButton, ImageView firstImageView,
      ImageView secondImageView, ConstraintLayout bottomLayout,
      LinearLayout firstLinearLayout, LinearLayout secondLinearLayout,
      ConstraintLayout contentLayout, RecyclerView recyclerView,
      SlidingUpPanelLayout slidingPanel, CustomSwipeToRefresh refreshLayout,
      Toolbar toolbar, TextView firstTextView,
      TextView secondTextView, View emptyView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.topLayout = topLayout;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.dividerView = dividerView;
    this.scrollView = scrollView;
    this.firstImageButton = firstImageButton;
    this.secondImageButton = secondImageButton;
    this.thirdImageButton = thirdImageButton;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.bottomLayout = bottomLayout;
    this.firstLinearLayout = firstLinearLayout;
    this.secondLinearLayout = secondLinearLayout;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.slidingPanel = slidingPanel;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.emptyView = emptyView;
  }

  public SlidingUpPanelLayout getRoot() {
    return rootView;
  }

  public static FragmentSearchItineraryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the new root layout params from
    // parent without adding it. The manual addView then attaches it only on request, which means
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search_itinerary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSearchItineraryBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so when a break leaves the block, id still names the view
    // that was not found. For example, with Frame_Sliding and ConstLayout_Sliding present but
    // EdiTxt_Sliding absent, the message names EdiTxt_Sliding and no later lookup runs.
    missingId: {
      id = R.id.Frame_Sliding;
      // Each cast runs right after its lookup. A view with the right id but the wrong class throws
      // ClassCastException rather than the missing-view error.
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.ConstLayout_Sliding;
      ConstraintLayout topLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.EdiTxt_Sliding;
      EditText firstEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = R.id.EdiTxt2_Sliding;
      EditText secondEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = R.id.View1_Sliding;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.Scroll_Sliding;
      CustomScrollView scrollView = (CustomScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.FirstImgBtn_Sliding;
      ImageButton firstImageButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (firstImageButton == null) {
        break missingId;
      }

      id = R.id.SecondImgBtn_Sliding;
      ImageButton secondImageButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (secondImageButton == null) {
        break missingId;
      }

      id = R.id.ThridImgBtn_Sliding;
      ImageButton thirdImageButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (thirdImageButton == null) {
        break missingId;
      }

      id = R.id.FirstImgView_Sliding;
      ImageView firstImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = R.id.SecondImgView_Sliding;
      ImageView secondImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = R.id.ConstLayout2_Sliding;
      ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.LinearJours_Sliding;
      LinearLayout firstLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstLinearLayout == null) {
        break missingId;
      }

      id = R.id.LinearKm_Sliding;
      LinearLayout secondLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondLinearLayout == null) {
        break missingId;
      }

      id = R.id.ConstLayout3_Sliding;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.Rv_Sliding;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This cast sits between the Rv_Sliding and Swipe_Sliding lookups. If the root is not a
      // SlidingUpPanelLayout, ClassCastException is thrown once the first sixteen ids are found,
      // and the last five are never checked.
      SlidingUpPanelLayout slidingPanel = (SlidingUpPanelLayout) rootView;

      id = R.id.Swipe_Sliding;
      CustomSwipeToRefresh refreshLayout = (CustomSwipeToRefresh) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.Tool_Sliding;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.Txt_Sliding;
      TextView firstTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.Txt_Sliding2;
      TextView secondTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.empty_view_sd;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The root is cast again here. It is the same object as slidingPanel, so both fields refer
      // to one panel.
      return new FragmentSearchItineraryBinding((SlidingUpPanelLayout) rootView, frameLayout,
          topLayout, firstEditText, secondEditText, dividerView, scrollView, firstImageButton,
          secondImageButton, thirdImageButton, firstImageView, secondImageView, bottomLayout,
          firstLinearLayout, secondLinearLayout, contentLayout, recyclerView, slidingPanel,
          refreshLayout, toolbar, firstTextView, secondTextView, emptyView);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
