/*
 * Resolves the children of the message screen layout into typed public fields: a toolbar, a
 * message list, two chronometers, four panels, three icons, a progress indicator, a
 * message-sending view, a chip row and chip group, several text and frame views, and a divider.
 * inflate creates the layout from its resource and passes the new root to bind. bind looks up each
 * required child one at a time and constructs the object only when every lookup succeeds. The root
 * ConstraintLayout doubles as the footer field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dalsanex.rtm.ui.security.views.sendmessage.SendMessageView;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so instances come only from bind or inflate. Every field is final,
 * so a binding refers to one view tree for its whole life; a new tree needs a new binding.
 */
public final class MessageScreenBinding {
    public final Chronometer callTimer;
    /**
     * This is not a separate child. bind sets it to the same ConstraintLayout object as root, so
     * changes made through footer act on the whole screen root.
     */
    public final ConstraintLayout footer;
    public final FrameLayout footerFrame;
    public final TextView footerText;
    public final FrameLayout frame;
    public final ImageView iconA;
    public final ImageView iconB;
    public final ImageView iconC;
    public final ChipGroup chips;
    public final LinearLayout chipRow;
    public final RecyclerView messageList;
    public final ConstraintLayout panelA;
    public final ConstraintLayout panelB;
    public final ConstraintLayout panelC;
    public final ConstraintLayout panelD;
    public final CircularProgressIndicator progress;
    /**
     * Kept private and exposed through getRoot. bind fills it with the view passed in, cast to
     * ConstraintLayout.
     */
    private final ConstraintLayout root;
    /**
     * A custom view type, looked up with findChildViewById like the framework widgets. The view
     * with this id must be a SendMessageView or a subclass, or the assignment in bind throws
     * ClassCastException.
     */
    public final SendMessageView sendMessageView;
    public final TextView statusText;
    public final Toolbar toolbar;
    public final Chronometer timer;
    public final TextView titleText;
    public final FrameLayout overlay;
    public final View divider;

    /**
     * The parameter order differs from the field declaration order. Many parameters share a type:
     * six ConstraintLayouts counting root and footer, three ImageViews, three FrameLayouts, three
     * TextViews and two Chronometers. Swapping two of them in the call from bind would still
     * compile but would wire the wrong views, so keep that call matching this list.
     */
    private MessageScreenBinding(
            ConstraintLayout root,
            Chronometer timer,
            RecyclerView messageList,
            Chronometer callTimer,
            TextView titleText,
            FrameLayout overlay,
            ConstraintLayout panelA,
            ConstraintLayout panelB,
            ConstraintLayout panelC,
            ConstraintLayout panelD,
            FrameLayout frame,
            ImageView iconA,
            ImageView iconB,
            ImageView iconC,
            CircularProgressIndicator progress,
            TextView statusText,
            SendMessageView sendMessageView,
            ConstraintLayout footer,
            TextView footerText,
            FrameLayout footerFrame,
            LinearLayout chipRow,
            ChipGroup chips,
            Toolbar toolbar,
            View divider) {
        // Plain assignments with no checks, because bind has already rejected any null child
        // before calling here.
        this.root = root;
        this.timer = timer;
        this.messageList = messageList;
        this.callTimer = callTimer;
        this.titleText = titleText;
        this.overlay = overlay;
        this.panelA = panelA;
        this.panelB = panelB;
        this.panelC = panelC;
        this.panelD = panelD;
        this.frame = frame;
        this.iconA = iconA;
        this.iconB = iconB;
        this.iconC = iconC;
        this.progress = progress;
        this.statusText = statusText;
        this.sendMessageView = sendMessageView;
        this.footer = footer;
        this.footerText = footerText;
        this.footerFrame = footerFrame;
        this.chipRow = chipRow;
        this.chips = chips;
        this.toolbar = toolbar;
        this.divider = divider;
    }

    /**
     * Returns the top view of the inflated layout, which for this class is the same object as
     * footer.
     */
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Walks the required children in a fixed order, and each nested if goes deeper only when the
     * previous lookup found a view. A null at any level falls out of every enclosing block to the
     * single throw at the end. findChildViewById searches the descendants of view, not view
     * itself. Its generic result is cast at each assignment, so a child of the wrong class raises
     * ClassCastException rather than the missing-view error.
     */
    public static MessageScreenBinding bind(View view) {
        // id is reassigned before every lookup, so when a lookup returns null it still holds that
        // child's id. For example, if timer is found but the message list is not, the error names
        // the message list's id.
        int id = ViewIds2.messageTimer;
        Chronometer timer = ViewBindings.findChildViewById(view, id);
        if (timer != null) {
            id = ViewIds2.messageList;
            RecyclerView messageList = ViewBindings.findChildViewById(view, id);
            if (messageList != null) {
                id = ViewIds2.messageCallTimer;
                Chronometer callTimer = ViewBindings.findChildViewById(view, id);
                if (callTimer != null) {
                    id = ViewIds2.messageTitleText;
                    TextView titleText = ViewBindings.findChildViewById(view, id);
                    if (titleText != null) {
                        id = ViewIds2.messageOverlay;
                        FrameLayout overlay = ViewBindings.findChildViewById(view, id);
                        if (overlay != null) {
                            // The panels are looked up from A to D. The first missing one stops
                            // the walk, so later panels are never queried.
                            id = ViewIds2.messagePanelA;
                            ConstraintLayout panelA = ViewBindings.findChildViewById(view, id);
                            if (panelA != null) {
                                id = ViewIds2.messagePanelB;
                                ConstraintLayout panelB = ViewBindings.findChildViewById(view, id);
                                if (panelB != null) {
                                    id = ViewIds2.messagePanelC;
                                    ConstraintLayout panelC = ViewBindings.findChildViewById(view, id);
                                    if (panelC != null) {
                                        id = ViewIds2.messagePanelD;
                                        ConstraintLayout panelD = ViewBindings.findChildViewById(view, id);
                                        if (panelD != null) {
                                            // frame, overlay and footerFrame are three
                                            // FrameLayouts that only their ids tell apart.
                                            id = ViewIds2.messageFrame;
                                            FrameLayout frame = ViewBindings.findChildViewById(view, id);
                                            if (frame != null) {
                                                id = ViewIds2.messageIconA;
                                                ImageView iconA = ViewBindings.findChildViewById(view, id);
                                                if (iconA != null) {
                                                    id = ViewIds2.messageIconB;
                                                    ImageView iconB = ViewBindings.findChildViewById(view, id);
                                                    if (iconB != null) {
                                                        id = ViewIds2.messageIconC;
                                                        ImageView iconC = ViewBindings.findChildViewById(view, id);
                                                        if (iconC != null) {
                                                            id = ViewIds2.messageProgress;
                                                            CircularProgressIndicator progress = ViewBindings.findChildViewById(view, id);
                                                            if (progress != null) {
                                                                id = ViewIds2.messageStatusText;
                                                                TextView statusText = ViewBindings.findChildViewById(view, id);
                                                                if (statusText != null) {
                                                                    id = ViewIds2.sendMessageView;
                                                                    SendMessageView sendMessageView = ViewBindings.findChildViewById(view, id);
                                                                    if (sendMessageView != null) {
                                                                        // The root is cast here, partway through the walk,
                                                                        // not at construction. A root that is not a
                                                                        // ConstraintLayout throws ClassCastException at this
                                                                        // point, after the first sixteen lookups have
                                                                        // succeeded and before footerText is checked.
                                                                        ConstraintLayout footer = (ConstraintLayout) view;
                                                                        // footerText and footerFrame are searched from view
                                                                        // like every other child. Because footer is view,
                                                                        // the search scope is the same as searching inside
                                                                        // footer.
                                                                        id = ViewIds2.messageFooterText;
                                                                        TextView footerText = ViewBindings.findChildViewById(view, id);
                                                                        if (footerText != null) {
                                                                            id = ViewIds2.messageFooterFrame;
                                                                            FrameLayout footerFrame = ViewBindings.findChildViewById(view, id);
                                                                            if (footerFrame != null) {
                                                                                id = ViewIds2.messageChipRow;
                                                                                LinearLayout chipRow = ViewBindings.findChildViewById(view, id);
                                                                                if (chipRow != null) {
                                                                                    id = ViewIds2.messageChips;
                                                                                    ChipGroup chips = ViewBindings.findChildViewById(view, id);
                                                                                    if (chips != null) {
                                                                                        // Uses the same ViewIds2.toolbar constant as
                                                                                        // ToolbarScreenBinding, so both layouts need their
                                                                                        // toolbar under that id for bind to succeed.
                                                                                        id = ViewIds2.toolbar;
                                                                                        Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                                                                                        if (toolbar != null) {
                                                                                            id = ViewIds2.messageDivider;
                                                                                            View divider = ViewBindings.findChildViewById(view, id);
                                                                                            if (divider != null) {
                                                                                                // footer is passed twice, as root and as footer, so
                                                                                                // getRoot() and the footer field return one object.
                                                                                                // The argument order follows the constructor, not
                                                                                                // the field list.
                                                                                                return new MessageScreenBinding(
                                                                                                        footer,
                                                                                                        timer,
                                                                                                        messageList,
                                                                                                        callTimer,
                                                                                                        titleText,
                                                                                                        overlay,
                                                                                                        panelA,
                                                                                                        panelB,
                                                                                                        panelC,
                                                                                                        panelD,
                                                                                                        frame,
                                                                                                        iconA,
                                                                                                        iconB,
                                                                                                        iconC,
                                                                                                        progress,
                                                                                                        statusText,
                                                                                                        sendMessageView,
                                                                                                        footer,
                                                                                                        footerText,
                                                                                                        footerFrame,
                                                                                                        chipRow,
                                                                                                        chips,
                                                                                                        toolbar,
                                                                                                        divider);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returned null. getResourceName turns the remembered id into
        // a package:type/entry string for the message. Callers handling a missing view see a
        // NullPointerException.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Builds a fresh view tree from the message screen layout and binds it, so each call returns a
     * new binding over new views. viewGroup is the parent used for layout params and, when z is
     * true, the container the view is added to.
     */
    public static MessageScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false here so that inflate returns the layout's own root rather than
        // viewGroup. bind needs that root to search and cast.
        View viewInflate = layoutInflater.inflate(ResourceIdsAlpha.messageScreen, viewGroup, false);
        // Attaching is done by hand instead, so viewGroup must be non-null when z is true. The
        // view is already inside viewGroup by the time bind looks up its children.
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
