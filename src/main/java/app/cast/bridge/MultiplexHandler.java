/*
 * Packs many unrelated callback, factory and helper roles into one final class. Each instance
 * holds only an int kind and an Object target set by a constructor, and each interface method
 * casts target to the type it needs before working on it or forwarding to it. Methods that serve
 * several kinds, namely get, perform and onSuccess, branch on kind. The others assume the instance
 * was built with a target of the matching type, so calling one on the wrong instance fails with a
 * ClassCastException. The int[] constructor, which fixes kind 8, stores trimmed polynomial
 * coefficients that combineKeys reduces by repeated shifted XOR.
 */
package app.cast.bridge;

import androidx.fragment.app.B_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import api.ApiCallSpec;
import api.ClientCall;
import api.TaskRunnable;

import appcompat.ActivityDelegate;

import castsdk.CastFeatures;
import castsdk.ConfigPayload;

import client.RemoteClient;
import client.RemoteService;

import coding.GaloisField;

import collections.SizedBuffer;

import com.google.android.gms.internal.cast.G_2;
import com.google.android.gms.internal.cast.H;
import com.google.android.gms.internal.cast.J_2;
import com.google.android.gms.internal.cast.S_2;
import com.google.android.gms.internal.cast.T_2;
import com.google.android.gms.internal.cast.X0_2;
import com.google.android.gms.internal.cast.X_2;
import com.google.android.gms.internal.cast.Y_2;
import com.google.android.gms.internal.cast.b0_2;
import com.google.android.gms.internal.cast.f_2;
import com.google.android.gms.internal.cast.u1_2;

import common.Checks;
import common.StatusCallback;

import concurrent.SerialTaskExecutor;
import concurrent.TaskQueue;

import content.ContextHelper;

import destination.BackendTarget;

import extractor.SampleSink;

import features.ApiFeature;

import flows.Streams;

import functions.Thunk;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import graphics.InsetValues;

import images.BitmapCallback;
import images.ImageSlot;

import inject.InstanceProvider;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;


import listdiff.ListChangeCallback;

import listeners.ChangeListener;

import media.TrackFormat;

import persistence.EventStore;
import persistence.StoreJob;
import persistence.TaskCallback;

import remote.CastApiClient;
import remote.DictionaryCall;
import remote.Logger;
import remote.RequestPayload;
import remote.RequestTracker;
import remote.StoreRequest;

import runtime.DeliveryContext;
import runtime.DeliveryFactory;
import runtime.DeliveryRuntime;
import runtime.EncodedTarget;
import runtime.SimpleDeliveryContext;

import scheduling.FixedSchedulerSettings;
import scheduling.PendingWorkScheduler;
import scheduling.PriorityConfig;
import scheduling.SchedulerSettings;

import sentinel.Sentinels;

import session.CastRuntime;
import session.RemoteSession;
import session.Session;
import session.SessionJoiner;
import session.SessionListener;


import sync.LockGuard;

import tasks.ResultSource;
import tasks.SuccessListener;
import tasks.TaskResult;
import tasks.TaskStarter;

import text.CueTrack;

import time.TimeSource;
import time.WallClock;

import transport.EventPriority;
import transport.PayloadEncoding;

import util.ByteReader;
import util.Guards;

import viewcompat.InsetsListener;
import viewcompat.ViewAnimator;
import viewcompat.ViewSupport;
import viewcompat.WindowInsetsState;

import viewmodel.InitializerEntry;
import viewmodel.ModelExtras;

import widget.FitWindowsHelper;

import work.EntryCallback;
import work.EntryTransform;

// Shared implementation of many small callbacks; kind selects the behaviour of the methods that switch on it.
public final class MultiplexHandler implements InstanceProvider, LockGuard.CriticalSection, ClientCall, EventStore.RowMapper, ListChangeCallback, SuccessListener, SessionListener, ViewModelProvider.Factory, InsetsListener, CueTrack, TaskStarter, BitmapCallback, SerialTaskExecutor, RequestTracker {
    /**
     * Selects the role of this instance, either set by the caller or fixed by the specialised
     * constructors (8, 11, 17, 22). It is final, so an instance never changes role.
     */
    public final int kind;
    /**
     * Typed only as Object and never reassigned. Each method casts it, so its runtime type must
     * match what that method expects.
     */
    public final Object target;

    /**
     * Stores kind and target as given, with no checking. The caller must pair a kind with a target
     * of the type the intended methods cast to.
     */
    public MultiplexHandler(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Copies the coefficients without their leading zeros and then appends pad zero slots. For
     * example, initial {0,0,3,5} with pad 2 gives start 2 and target {3,5,0,0}. An all-zero {0,0}
     * with pad 1 gives {0}.
     */
    public MultiplexHandler(final int[] initial, final int pad) {
        this.kind = 8;
        final int length = initial.length;
        // leading zero coefficients are dropped
        int start = 0;
        int firstNonZero = -1;
        for (int index = 0; index < length; ++index) {
            if (initial[index] != 0) {
                firstNonZero = index;
                break;
            }
        }
        // When every coefficient is zero, all are dropped and only the pad slots remain.
        if (firstNonZero >= 0) {
            start = firstNonZero;
        }
        else {
            start = length;
        }
        // The length is the count of kept coefficients plus the padding, so an empty initial array
        // with pad 0 yields an empty target.
        final int[] trimmed = new int[initial.length - start + pad];
        for (int i = 0; i < trimmed.length; ++i) {
            trimmed[i] = 0;
        }
        this.target = trimmed;
        final int count = initial.length - start;
        for (int index = 0; index < count; ++index) {
            ((int[]) this.target)[index] = initial[start + index];
        }
    }

    /**
     * Kind 22 keeps the merged result of Streams.merge over the iterable and queue, using an entry
     * transform and an entry callback built from the same executor and scope.
     */
    public MultiplexHandler(final B_2 workManagerTaskExecutor, final TaskQueue queue, final Iterable iterable, final WorkScope scope) {
        this.kind = 22;
        this.target = Streams.merge(iterable, queue, new EntryTransform(workManagerTaskExecutor, scope, 1), new EntryCallback(workManagerTaskExecutor, scope, 1));
    }

    /**
     * Kind 17 wraps the list in a read-only view, so callers of cuesAt cannot change it. Changes
     * made later through the original ArrayList still show through the view.
     */
    public MultiplexHandler(final ArrayList value) {
        this.kind = 17;
        this.target = Collections.unmodifiableList((List<?>) value);
    }

    /**
     * Kind 11 sets the sink's text format once, before scanSeiCaptions writes any caption data to
     * it.
     */
    public MultiplexHandler(final SampleSink target) {
        this.kind = 11;
        this.target = target;
        target.setFormat(TrackFormat.createTextFormat(-1, -1L, Long.MAX_VALUE, null, "application/eia-608", null));
    }

    /**
     * Picks a fresh target for the kind. Each case returns right away, so their order in the
     * switch does not matter.
     */
    public MultiplexHandler(final int kind) {
        this.kind = kind;
        switch (kind) {
            case 2: {
                this.target = new LinkedHashSet();
                return;
            }
            // Any kind without its own case, including 0, gets the shared WallClock instance.
            default: {
                this.target = WallClock.Holder.INSTANCE;
                return;
            }
            case 10: {
                this.target = new SparseArray();
                return;
            }
            case 9: {
                this.target = new SizedBuffer(5);
                return;
            }
            case 18: {
                this.target = Sentinels.Empty.INSTANCE;
                return;
            }
        }
    }

    @Override
    public void onBitmapLoaded(final Bitmap bitmap) {
        // Letterboxes the loaded image into a 16:9 frame of the same width and passes it to the
        // target slot. A null bitmap is passed on as a null image.
        Bitmap framed = null;
        if (bitmap != null) {
            final int width = bitmap.getWidth();
            final int height = bitmap.getHeight();
            // the bitmap is centred vertically in a 16:9 frame
            final int frameHeight = (int) (width * 9.0f / 16.0f + 0.5f);
            // The vertical offset uses integer division before conversion to float. With
            // frameHeight 720 and height 600 the offset is 60, so dst runs from 60 to 660. A
            // bitmap taller than the frame gets a negative offset and is cut at top and bottom.
            final RectF dst = new RectF(0.0f, (frameHeight - height) / 2, (float) width, (float) (height + (frameHeight - height) / 2));
            final Bitmap.Config config = bitmap.getConfig();
            Bitmap.Config bitmapConfig = config;
            // getConfig can return null, and createBitmap needs a config, so ARGB_8888 is used in
            // that case.
            if (config == null) {
                bitmapConfig = Bitmap.Config.ARGB_8888;
            }
            framed = Bitmap.createBitmap(width, frameHeight, bitmapConfig);
            final Canvas canvas = new Canvas(framed);
            // A null source rect draws the whole bitmap. dst has the bitmap's own width and
            // height, so it is moved down without scaling.
            canvas.drawBitmap(bitmap, (Rect) null, dst, null);
        }
        ((ImageSlot) this.target).setImage(framed, 0);
    }

    /**
     * Walks a buffer of SEI messages and hands matching caption payloads to the sink with the
     * given timestamp. All other payloads are skipped by their declared size.
     */
    public void scanSeiCaptions(final long timeUs, final ByteReader data) {
        // The loop needs at least two bytes to read a type and a size, so a single trailing byte
        // is never parsed as a message.
        while (data.bytesLeft() > 1) {
            int payloadSize = 0;
            int payloadType = 0;
            int value;
            // Type and size are each a run of 255 bytes followed by a final byte, all summed. For
            // example, bytes 255, 5 give 260, while a lone 16 gives 16.
            do {
                value = data.readUnsignedByte();
                payloadType += value;
            } while (value == 255);
            do {
                value = data.readUnsignedByte();
                payloadSize += value;
            } while (value == 255);
            // payload type 4 carrying "GA94" user data holds the caption bytes
            if (payloadType == 4 && payloadSize >= 8) {
                // Peeks the 8-byte header (1+2+4+1 bytes), then restores the position so the sink
                // receives the payload from its first byte. The payloadSize >= 8 check keeps this
                // peek inside the payload.
                final int position = data.position;
                final int countryCode = data.readUnsignedByte();
                final int providerCode = data.readUnsignedShort();
                final int userIdentifier = data.readInt();
                final int userDataType = data.readUnsignedByte();
                data.setPosition(position);
                // All four header fields must match. A payload of type 4 with any other header
                // falls through and is skipped like any other message.
                if (countryCode == 181 && providerCode == 49 && userIdentifier == 1195456820 && userDataType == 3) {
                    ((SampleSink) this.target).writeData(payloadSize, data);
                    ((SampleSink) this.target).writeMetadata(timeUs, 1, payloadSize, 0, null);
                    continue;
                }
            }
            // Moves past the payload body, using the size summed above, to reach the next message
            // header.
            data.skipBytes(payloadSize);
        }
    }

    /**
     * Applies the target function to the list and casts its result back to a List.
     */
    public List transformList(final List list) {
        return (List) ((Function1) this.target).invoke(list);
    }

    @Override
    public WindowInsetsState onApplyInsets(final View view, final WindowInsetsState insets) {
        // Moves the action mode view below the top system inset and maintains a status guard view
        // of the same height. When the guard is shown, the top inset is consumed before the result
        // is dispatched to the view.
        WindowInsetsState result = insets;
        final int originalTop = insets.getInsetTop();
        final ActivityDelegate delegate = (ActivityDelegate) this.target;
        int adjustedTop = insets.getInsetTop();
        final View actionModeView = delegate.actionModeView;
        boolean showGuard;
        // With no action mode view, or one without margin params, no guard is shown and the insets
        // keep their original top.
        if (actionModeView != null && actionModeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) delegate.actionModeView.getLayoutParams();
            boolean marginsChanged;
            if (delegate.actionModeView.isShown()) {
                // Both rects are created together once and reused on every call to avoid
                // allocations. Their contents are overwritten each time.
                if (delegate.tempRect1 == null) {
                    delegate.tempRect1 = new Rect();
                    delegate.tempRect2 = new Rect();
                }
                final Rect insetRect = delegate.tempRect1;
                final Rect localRect = delegate.tempRect2;
                insetRect.set(insets.getInsetLeft(), insets.getInsetTop(), insets.getInsetRight(), insets.getInsetBottom());
                final ViewGroup subDecor = delegate.subDecor;
                // From SDK 29 computeFitSystemWindows is called directly. Older versions reach the
                // same View method through reflection.
                if (Build.VERSION.SDK_INT >= 29) {
                    FitWindowsHelper.Api29.computeFitSystemWindows(subDecor, insetRect, localRect);
                }
                else {
                    // The reflective lookup runs only once per process, guarded by the static
                    // lookedUp flag. If the method is missing, it stays null and insetRect keeps
                    // the raw insets.
                    if (!FitWindowsHelper.lookedUp) {
                        FitWindowsHelper.lookedUp = true;
                        try {
                            FitWindowsHelper.method = View.class.getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
                            if (!FitWindowsHelper.method.isAccessible()) {
                                FitWindowsHelper.method.setAccessible(true);
                            }
                        }
                        catch (NoSuchMethodException ex) {}
                    }
                    final Method method = FitWindowsHelper.method;
                    if (method != null) {
                        try {
                            method.invoke(subDecor, insetRect, localRect);
                        }
                        catch (Exception ex2) {}
                    }
                }
                // insetRect may have been adjusted in place by the call above. Its top, left and
                // right become the action mode view's margins.
                final int top = insetRect.top;
                final int left = insetRect.left;
                final int right = insetRect.right;
                final ViewGroup rootView = delegate.subDecor;
                final WeakHashMap<View, ViewAnimator> animators = ViewSupport.ANIMATORS;
                final WindowInsetsState rootInsets = ViewSupport.RootInsets.get(rootView);
                int guardLeft;
                // The guard's side margins copy the root view's left and right insets, or 0 when
                // the root has no insets yet.
                if (rootInsets == null) {
                    guardLeft = 0;
                }
                else {
                    guardLeft = rootInsets.getInsetLeft();
                }
                int guardRight;
                if (rootInsets == null) {
                    guardRight = 0;
                }
                else {
                    guardRight = rootInsets.getInsetRight();
                }
                // Margins are assigned only when they differ. marginsChanged then limits
                // setLayoutParams to real changes and so avoids needless layout passes.
                if (marginLayoutParams.topMargin != top || marginLayoutParams.leftMargin != left || marginLayoutParams.rightMargin != right) {
                    marginLayoutParams.topMargin = top;
                    marginLayoutParams.leftMargin = left;
                    marginLayoutParams.rightMargin = right;
                    marginsChanged = true;
                }
                else {
                    marginsChanged = false;
                }
                final Context context = delegate.context;
                // The guard is created only once there is a top inset. It starts GONE, spans the
                // full width (MATCH_PARENT), matches the new top margin in height, and is added as
                // the last child of subDecor.
                if (top > 0 && delegate.statusGuard == null) {
                    (delegate.statusGuard = new View(context)).setVisibility(8);
                    final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, 51);
                    layoutParams.leftMargin = guardLeft;
                    layoutParams.rightMargin = guardRight;
                    delegate.subDecor.addView(delegate.statusGuard, -1, (ViewGroup.LayoutParams) layoutParams);
                }
                else {
                    final View existingGuard = delegate.statusGuard;
                    if (existingGuard != null) {
                        final ViewGroup.MarginLayoutParams guardParams = (ViewGroup.MarginLayoutParams) existingGuard.getLayoutParams();
                        final int height = guardParams.height;
                        final int topMargin = marginLayoutParams.topMargin;
                        // An existing guard is resized even when top is 0. Its params are
                        // reapplied only if height or side margins changed.
                        if (height != topMargin || guardParams.leftMargin != guardLeft || guardParams.rightMargin != guardRight) {
                            guardParams.height = topMargin;
                            guardParams.leftMargin = guardLeft;
                            guardParams.rightMargin = guardRight;
                            delegate.statusGuard.setLayoutParams(guardParams);
                        }
                    }
                }
                final View guard = delegate.statusGuard;
                showGuard = guard != null;
                // The background colour is chosen only while the guard is not yet visible. Which
                // colour is used depends on one bit of the window's system UI visibility flags.
                if (showGuard && guard.getVisibility() != 0) {
                    final View guardView = delegate.statusGuard;
                    if ((guardView.getWindowSystemUiVisibility() & 0x2000) != 0x0) {
                        guardView.setBackgroundColor(ContextHelper.ColorApi.getColor(context, 2131099654));
                    }
                    else {
                        guardView.setBackgroundColor(ContextHelper.ColorApi.getColor(context, 2131099653));
                    }
                }
                // Unless action mode overlays the content, a shown guard takes the top inset
                // itself, so the top is zeroed for what is returned.
                if (!delegate.overlayActionMode && showGuard) {
                    adjustedTop = 0;
                }
            }
            else if (marginLayoutParams.topMargin != 0) {
                marginLayoutParams.topMargin = 0;
                showGuard = false;
                marginsChanged = true;
            }
            else {
                marginsChanged = false;
                showGuard = false;
            }
            if (marginsChanged) {
                delegate.actionModeView.setLayoutParams((ViewGroup.LayoutParams) marginLayoutParams);
            }
        }
        else {
            showGuard = false;
        }
        // The final visibility is VISIBLE when showGuard is set and GONE otherwise.
        final View statusGuard = delegate.statusGuard;
        if (statusGuard != null) {
            int visibility;
            if (showGuard) {
                visibility = 0;
            }
            else {
                visibility = 8;
            }
            statusGuard.setVisibility(visibility);
        }
        // New insets are built only when the top changed. For example, left 0, top 63, right 0,
        // bottom 126 with a shown guard becomes 0, 0, 0, 126. The builder class depends on the SDK
        // level.
        if (originalTop != adjustedTop) {
            final int left = insets.getInsetLeft();
            final int right = insets.getInsetRight();
            final int bottom = insets.getInsetBottom();
            final int sdk = Build.VERSION.SDK_INT;
            WindowInsetsState.Builder builder;
            if (sdk >= 30) {
                builder = new WindowInsetsState.BuilderV30(insets);
            }
            else if (sdk >= 29) {
                builder = new WindowInsetsState.BuilderV29(insets);
            }
            else {
                builder = new WindowInsetsState.BuilderLegacy(insets);
            }
            builder.setSystemWindowInsets(InsetValues.of(left, adjustedTop, right, bottom));
            result = builder.build();
        }
        final WeakHashMap<View, ViewAnimator> animators = ViewSupport.ANIMATORS;
        final WindowInsets windowInsets = result.toWindowInsets();
        if (windowInsets != null) {
            // Lets the view apply the insets itself. Its result replaces ours only when it differs
            // from what was passed in.
            final WindowInsets dispatched = ViewSupport.InsetsDispatch.dispatch(view, windowInsets);
            if (!dispatched.equals(windowInsets)) {
                result = WindowInsetsState.fromWindowInsets(view, dispatched);
            }
        }
        return result;
    }

    /**
     * Wraps the thunk in a TaskRunnable and returns whatever the target executor reports from
     * accepting it.
     */
    public boolean submitTask(final Thunk task) {
        final TaskRunnable runnable = new TaskRunnable(5, task);
        return ((SerialTaskExecutor) this.target).execute(runnable);
    }

    /**
     * Registers the target as a status callback with the client's service, and only then completes
     * the result source with null.
     */
    @Override
    public void call(final Object client, final Object source) {
        ((RemoteService) ((RemoteClient) client).getService()).register((StatusCallback) this.target);
        ((ResultSource) source).setResult(null);
    }

    // reduces this polynomial by the other one until its degree is lower
    public MultiplexHandler combineKeys(final MultiplexHandler multiplexHandler) {
        // Stops at once when this polynomial is shorter than the divisor. Equal lengths still go
        // through one reduction step.
        if (((int[]) this.target).length - ((int[]) multiplexHandler.target).length < 0) {
            return this;
        }
        // Both polynomials store the highest-degree coefficient at index 0, which the trimming
        // constructor keeps non-zero. The shift is the difference of the two leading coefficients'
        // LOG values.
        final int shift = GaloisField.LOG[((int[]) this.target)[0]] - GaloisField.LOG[((int[]) multiplexHandler.target)[0]];
        final int[] copy = Arrays.copyOf((int[]) this.target, ((int[]) this.target).length);
        int index = 0;
        // Adds the LOG shift to each divisor coefficient, takes exp of the sum, and XORs it into
        // the copy. The divisor is aligned at the front, so only its first length positions
        // change.
        for (final int coefficient : (int[]) multiplexHandler.target) {
            copy[index] ^= GaloisField.exp(GaloisField.LOG[coefficient] + shift);
            ++index;
        }
        // The trimming constructor drops the leading zeros that the XOR leaves. This shortens the
        // array before the next recursive step, which ends once it is shorter than the divisor.
        return new MultiplexHandler(copy, 0).combineKeys(multiplexHandler);
    }

    /**
     * The track holds a single event at time 0. A negative time returns index 0 as the next event,
     * and any time from 0 on returns -1.
     */
    @Override
    public int nextEventIndex(final long timeUs) {
        int index;
        if (timeUs < 0L) {
            index = 0;
        }
        else {
            index = -1;
        }
        return index;
    }

    /**
     * Groups cursor rows by the long in column 0 into the target map. Columns 1 and 2 of each row
     * form one entry in that key's set. Returns null; the result is left in the map.
     */
    @Override
    public Object apply(final Object o) {
        final Cursor cursor = (Cursor) o;
        final PayloadEncoding encoding = EventStore.DEFAULT_ENCODING;
        while (cursor.moveToNext()) {
            final long contextId = cursor.getLong(0);
            final Map map = (Map) this.target;
            final Long key = contextId;
            Set<EventStore.MetadataEntry> entries;
            // The first row for a context id creates its HashSet. Later rows with the same id add
            // to that same set.
            if ((entries = (Set<EventStore.MetadataEntry>) map.get(key)) == null) {
                entries = new HashSet<EventStore.MetadataEntry>();
                map.put(contextId, entries);
            }
            entries.add(new EventStore.MetadataEntry(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }

    /**
     * Passes the flush straight to the target executor.
     */
    @Override
    public void flush() {
        ((SerialTaskExecutor) this.target).flush();
    }

    /**
     * Logs a warning when a value is already present in the tracker's f, then continues anyway.
     * The event is sent with code 221, with status 17 added first when the session's h equals 1.
     */
    @Override
    public void onSessionStarting(final Session session) {
        final RemoteSession remoteSession = (RemoteSession) session;
        final G_2 tracker = (G_2) this.target;
        if (tracker.f != null) {
            final Logger logger = G_2.g_2;
            Log.w(logger.tag, logger.format("Start a session while there's already an active session. Create a new one.", new Object[0]));
        }
        tracker.e(remoteSession);
        final H analyticsSession = tracker.f;
        final X_2 eventBuilder = tracker.b.b(analyticsSession);
        if (analyticsSession.h == 1) {
            final S_2 statusBuilder = T_2.m(eventBuilder.k.l());
            statusBuilder.j(17);
            eventBuilder.j(statusBuilder.g());
        }
        final Y_2 event = eventBuilder.g();
        tracker.a.a(event, 221);
    }

    /**
     * Only index 0 is accepted, matching eventCount of 1. Any other index fails the argument
     * check.
     */
    @Override
    public long eventTime(final int index) {
        Guards.checkArgument(index == 0);
        return 0L;
    }

    /**
     * Times from 0 on return the whole target list. Earlier times return an empty list.
     */
    @Override
    public List cuesAt(final long timeUs) {
        List<?> cues;
        if (timeUs >= 0L) {
            cues = (List) this.target;
        }
        else {
            cues = Collections.emptyList();
        }
        return (List) cues;
    }

    /**
     * Passes the runnable straight to the target executor and returns its answer.
     */
    @Override
    public boolean execute(final Runnable runnable) {
        return ((SerialTaskExecutor) this.target).execute(runnable);
    }

    /**
     * Creates the model through the initializer whose class equals the requested one, passing the
     * creation extras to its factory.
     */
    @Override
    public ViewModel f(final Class clazz, final ModelExtras extras) {
        final InitializerEntry[] array = (InitializerEntry[]) this.target;
        ViewModel value = null;
        for (int length = array.length, i = 0; i < length; ++i) {
            final InitializerEntry initializer = array[i];
            // The loop does not stop at the first match, so a later matching entry overrides an
            // earlier one. If that later factory returns something that is not a ViewModel, value
            // becomes null again.
            if (Intrinsics.areEqual(initializer.modelClass, (Object) clazz)) {
                final Object created = initializer.factory.invoke(extras);
                ViewModel model;
                if (created instanceof ViewModel) {
                    model = (ViewModel) created;
                }
                else {
                    model = null;
                }
                value = model;
            }
        }
        if (value != null) {
            return value;
        }
        // Reached when no entry matches or the last matching factory returned no ViewModel.
        throw new IllegalArgumentException("No initializer set for given class " + clazz.getName());
    }

    /**
     * Start failures, resume failures and suspensions all go through the same G_2.a helper, with
     * the error or reason code.
     */
    @Override
    public void onSessionStartFailed(final Session session, final int error) {
        G_2.a((G_2) this.target, (RemoteSession) session, error);
    }

    /**
     * Kind 0 returns the stored target. Every other kind builds a new scheduler settings object on
     * each call.
     */
    @Override
    public Object get() {
        switch (this.kind) {
            case 0: {
                return this.target;
            }
            default: {
                // The clock is fetched from the provider on every call, so each returned settings
                // object carries the provider's current instance.
                final TimeSource clock = (TimeSource) ((InstanceProvider) this.target).get();
                final HashMap hashMap = new HashMap();
                final EventPriority defaultPriority = EventPriority.DEFAULT;
                final Set emptySet = Collections.emptySet();
                if (emptySet == null) {
                    throw new NullPointerException("Null flags");
                }
                // DEFAULT and HIGHEST get the same second value but different first values, and
                // neither has flags.
                hashMap.put(defaultPriority, new PriorityConfig(30000L, 86400000L, emptySet));
                final EventPriority highest = EventPriority.HIGHEST;
                final Set emptySet2 = Collections.emptySet();
                if (emptySet2 == null) {
                    throw new NullPointerException("Null flags");
                }
                hashMap.put(highest, new PriorityConfig(1000L, 86400000L, emptySet2));
                final EventPriority veryLow = EventPriority.VERY_LOW;
                if ((Set) Collections.emptySet() == null) {
                    throw new NullPointerException("Null flags");
                }
                // VERY_LOW work is configured with the NETWORK_UNMETERED and DEVICE_IDLE flags.
                final Set idleFlags = Collections.unmodifiableSet(new HashSet(Arrays.asList(new SchedulerSettings.Flag[] { SchedulerSettings.Flag.NETWORK_UNMETERED, SchedulerSettings.Flag.DEVICE_IDLE })));
                if (idleFlags == null) {
                    throw new NullPointerException("Null flags");
                }
                hashMap.put(veryLow, new PriorityConfig(86400000L, 86400000L, idleFlags));
                if (clock == null) {
                    throw new NullPointerException("missing required property: clock");
                }
                // The map holds exactly three priorities. If EventPriority ever has more values,
                // this throws instead of returning incomplete settings.
                if (hashMap.keySet().size() < EventPriority.values().length) {
                    throw new IllegalStateException("Not all priorities have been configured");
                }
                return new FixedSchedulerSettings(clock, hashMap);
            }
        }
    }

    @Override
    public int eventCount() {
        return 1;
    }

    @Override
    public void onSessionResumeFailed(final Session session, final int error) {
        G_2.a((G_2) this.target, (RemoteSession) session, error);
    }

    @Override
    public void onSessionSuspended(final Session session, final int reason) {
        G_2.a((G_2) this.target, (RemoteSession) session, reason);
    }

    /**
     * Each list change is passed on to the target adapter's a with the same arguments, one call
     * per kind of change.
     */
    @Override
    public void onInserted(final int position, final int count) {
        ((androidx.leanback.widget.ArrayObjectAdapter) this.target).a.e(position, count);
    }

    @Override
    public void onRemoved(final int position, final int count) {
        ((androidx.leanback.widget.ArrayObjectAdapter) this.target).a.b(position, count);
    }

    /**
     * Sends the end event with code 225 using the reason. This requires the tracker's f to be set
     * after d runs. It then calls G_2.b and removes the tracker's pending callback c.
     */
    @Override
    public void onSessionEnded(final Session session, final int reason) {
        final RemoteSession remoteSession = (RemoteSession) session;
        final G_2 tracker = (G_2) this.target;
        tracker.d(remoteSession);
        Checks.notNull(tracker.f);
        final Y_2 event = tracker.b.a(tracker.f, reason);
        tracker.a.a(event, 225);
        G_2.b(tracker);
        tracker.d.removeCallbacks(tracker.c);
    }

    /**
     * Kind 3 runs the store job and returns its value. Every other kind reschedules each active
     * delivery context from the store and returns null.
     */
    @Override
    public Object perform() {
        switch (this.kind) {
            default: {
                final PendingWorkScheduler pending = (PendingWorkScheduler) this.target;
                final Iterator<DeliveryContext> iterator = ((List<DeliveryContext>) pending.store.loadActiveContexts()).iterator();
                while (iterator.hasNext()) {
                    // Every context from the store is scheduled, each with the same second
                    // argument of 1.
                    pending.scheduler.schedule(iterator.next(), 1);
                }
                return null;
            }
            case 3: {
                return ((StoreJob) this.target).runJob();
            }
        }
    }

    /**
     * A non-zero status fails the store request's result with an IOException. Status 0 leaves it
     * unchanged here; onRequestSucceeded is what sets a null result.
     */
    @Override
    public void onRequestCompleted(final long requestId, final int status, final RequestPayload payload) {
        if (status != 0) {
            ((StoreRequest) this.target).result.setException(new IOException("storing session is timeout"));
        }
    }

    /**
     * Keeps the tracker's current object when h accepts the session id. Otherwise it tries to
     * restore one from preferences, and failing that creates a fresh one. In every case an event
     * with code 226 is sent afterwards.
     */
    @Override
    public void onSessionResuming(final Session session, final String sessionId) {
        final RemoteSession remoteSession = (RemoteSession) session;
        final G_2 tracker = (G_2) this.target;
        final SharedPreferences preferences = tracker.e;
        final boolean valid = tracker.h(sessionId);
        final Logger logger = G_2.g_2;
        if (valid) {
            logger.debug("Use the existing ApplicationAnalyticsSession if it is available and valid.");
            Checks.notNull(tracker.f);
        }
        else {
            H restored = null;
            // Without preferences nothing can be restored, so restored stays null.
            if (preferences == null) {
                final Logger sessionLogger = H.i;
            }
            else {
                final H h = new H();
                // The five keys from application_id through receiver_session_id must all be
                // present, or nothing is restored. The last three fields fall back to 0 or an
                // empty string when their keys are missing.
                if (preferences.contains("application_id")) {
                    h.a = preferences.getString("application_id", "");
                    if (preferences.contains("receiver_metrics_id")) {
                        h.b = preferences.getString("receiver_metrics_id", "");
                        if (preferences.contains("analytics_session_id")) {
                            h.c = preferences.getLong("analytics_session_id", 0L);
                            if (preferences.contains("event_sequence_number")) {
                                h.d = preferences.getInt("event_sequence_number", 0);
                                if (preferences.contains("receiver_session_id")) {
                                    h.e = preferences.getString("receiver_session_id", "");
                                    h.f = preferences.getInt("device_capabilities", 0);
                                    h.g = preferences.getString("device_model_name", "");
                                    h.h = preferences.getInt("analytics_session_start_type", 0);
                                    restored = h;
                                }
                            }
                        }
                    }
                }
            }
            tracker.f = restored;
            // The restored object is accepted only if h now passes for this session id. On success
            // the static counter H.j is set to its stored analytics_session_id value plus one.
            if (tracker.h(sessionId)) {
                logger.debug("Use the restored ApplicationAnalyticsSession if it is valid.");
                Checks.notNull(tracker.f);
                H.j = tracker.f.c + 1L;
            }
            else {
                logger.debug("The restored ApplicationAnalyticsSession is not valid, create a new one.");
                // A fresh object increments H.j instead, and gets its a from G_2.c() and its e set
                // to the session id.
                final H created = new H();
                ++H.j;
                tracker.f = created;
                created.a = G_2.c();
                tracker.f.e = sessionId;
            }
        }
        // Both the status value 10 and a flag set to true are added to the event before it is
        // sent.
        Checks.notNull(tracker.f);
        final H analyticsSession = tracker.f;
        final X_2 eventBuilder = tracker.b.b(analyticsSession);
        final S_2 statusBuilder = T_2.m(eventBuilder.k.l());
        statusBuilder.j(10);
        eventBuilder.j(statusBuilder.g());
        final u1_2 resumeBuilder = T_2.m(eventBuilder.k.l());
        if (resumeBuilder.l) {
            resumeBuilder.i();
            resumeBuilder.l = false;
        }
        T_2.q((T_2) resumeBuilder.k, true);
        if (eventBuilder.l) {
            eventBuilder.i();
            eventBuilder.l = false;
        }
        Y_2.q(eventBuilder.k, (T_2) resumeBuilder.g());
        final Y_2 event = eventBuilder.g();
        tracker.a.a(event, 226);
    }

    /**
     * Creating a model without extras is always rejected. Only f(Class, ModelExtras) creates
     * models.
     */
    @Override
    public ViewModel q() {
        throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
    }

    /**
     * Starts a remote "joinApplication" call on the joiner's client, which completes the given
     * task.
     */
    @Override
    public void start(final TaskResult task) {
        RemoteSession.callRemote(((SessionJoiner) this.target).client, "joinApplication", task);
    }

    /**
     * Kind 13 stores a non-null config payload. All other kinds read analytics flags from the
     * result bundle and set up analytics only when at least one flag is true.
     */
    @Override
    public void onSuccess(final Object result) {
        switch (this.kind) {
            default: {
                final CastRuntime runtime = (CastRuntime) this.target;
                final BaseBundle bundle = (Bundle) result;
                final boolean sessionAnalytics = bundle.getBoolean("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_ENABLED");
                final boolean featureAnalytics = bundle.getBoolean("com.google.android.gms.cast.FLAG_CLIENT_FEATURE_USAGE_ANALYTICS_ENABLED");
                // When both flags are false, no delivery runtime, preferences or clients are
                // created.
                if (!sessionAnalytics && !featureAnalytics) {
                    return;
                }
                final String packageName = runtime.context.getPackageName();
                // The preferences file is named after the package plus a fixed suffix and opened
                // in private mode (0).
                final String s = runtime.context.getPackageName() + ".client_cast_analytics_data";
                DeliveryRuntime.initialize(runtime.context);
                final DeliveryRuntime deliveryRuntime = DeliveryRuntime.getInstance();
                final BackendTarget backend = BackendTarget.INSTANCE;
                Set encodings;
                // An encoded backend lists its own supported encodings. Otherwise only "proto" is
                // offered, so the check below passes in that case.
                if (backend instanceof EncodedTarget) {
                    encodings = Collections.unmodifiableSet(BackendTarget.SUPPORTED_ENCODINGS);
                }
                else {
                    encodings = Collections.singleton(new PayloadEncoding("proto"));
                }
                final EventPriority priority = EventPriority.DEFAULT;
                final byte[] extras = backend.extras();
                final SimpleDeliveryContext deliveryContext = new SimpleDeliveryContext("cct", extras, priority);
                final PayloadEncoding encoding = new PayloadEncoding("proto");
                // Throws if the backend does not support the "proto" encoding that the factory is
                // created with.
                if (!encodings.contains(encoding)) {
                    throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", encoding, encodings));
                }
                final DeliveryFactory factory = new DeliveryFactory(deliveryContext, encoding, deliveryRuntime);
                final long uploadMode = bundle.getLong("com.google.android.gms.cast.FLAG_FIRELOG_UPLOAD_MODE");
                final SharedPreferences sharedPreferences = runtime.context.getApplicationContext().getSharedPreferences(s, 0);
                final com.google.android.gms.internal.cast.k_2 analytics = new com.google.android.gms.internal.cast.k_2(sharedPreferences, factory, uploadMode);
                // Session analytics first fetches the two status-code dictionaries from the
                // service. TaskCallback receives the result together with the same analytics
                // object and preferences.
                if (sessionAnalytics) {
                    final Context context = runtime.context;
                    final CastApiClient client = new CastApiClient(context);
                    final String[] keys = { "com.google.android.gms.cast.DICTIONARY_CAST_STATUS_CODES_TO_APP_SESSION_ERROR", "com.google.android.gms.cast.DICTIONARY_CAST_STATUS_CODES_TO_APP_SESSION_CHANGE_REASON" };
                    final ApiCallSpec.Builder spec = ApiCallSpec.builder();
                    spec.call = new DictionaryCall(client, keys, 1);
                    spec.features = new ApiFeature[] { CastFeatures.SESSION_FEATURE };
                    spec.autoResolve = false;
                    spec.methodKey = 8426;
                    client.submit(0, spec.build()).addSuccessListener(new TaskCallback(runtime, analytics, sharedPreferences, 6));
                }
                if (featureAnalytics) {
                    // The singleton is created under the class lock only on first use. Later calls
                    // keep the preferences, analytics and package name from that first call.
                    synchronized (b0_2.class) {
                        if (b0_2.k == null) {
                            b0_2.k = new b0_2(sharedPreferences, analytics, packageName);
                        }
                    }
                    b0_2.a(J_2.CAST_CONTEXT);
                }
                return;
            }
            // A null payload is ignored. Otherwise it is stored first and then the pending object,
            // if any, is signalled, so whatever waits on it sees the new payload.
            case 13: {
                final ConfigPayload payload = (ConfigPayload) result;
                if (payload != null) {
                    final f_2 loader = (f_2) this.target;
                    loader.e = payload;
                    final X0_2<Void> pending = loader.d;
                    if (pending != null) {
                        pending.g();
                    }
                }
                return;
            }
        }
    }

    /**
     * Completes the store request's result with null.
     */
    @Override
    public void onRequestSucceeded(final long requestId) {
        ((StoreRequest) this.target).result.setResult(null);
    }

    /**
     * Runs d, records the session id on the tracker's f, sends code 222, then calls G_2.b and the
     * tracker's f() method in that order.
     */
    @Override
    public void onSessionStarted(final Session session, final String sessionId) {
        final RemoteSession remoteSession = (RemoteSession) session;
        final G_2 tracker = (G_2) this.target;
        tracker.d(remoteSession);
        final H analyticsSession = tracker.f;
        analyticsSession.e = sessionId;
        final Y_2 event = tracker.b.b(analyticsSession).g();
        tracker.a.a(event, 222);
        G_2.b(tracker);
        tracker.f();
    }

    @Override
    public void onMoved(final int from, final int to) {
        ((androidx.leanback.widget.ArrayObjectAdapter) this.target).a.c(from, to);
    }

    @Override
    public void onChanged(final int position, final int count) {
        ((androidx.leanback.widget.ArrayObjectAdapter) this.target).a.d(position, count);
    }

    /**
     * Only casts the session. No event is sent until onSessionEnded.
     */
    @Override
    public void onSessionEnding(final Session session) {
        final RemoteSession remoteSession = (RemoteSession) session;
    }

    /**
     * Sends code 227, with the suspended flag copied into the event's status before sending.
     * Afterwards it follows the same G_2.b and f() steps as onSessionStarted.
     */
    @Override
    public void onSessionResumed(final Session session, final boolean suspended) {
        final RemoteSession remoteSession = (RemoteSession) session;
        final G_2 tracker = (G_2) this.target;
        tracker.d(remoteSession);
        Checks.notNull(tracker.f);
        final H analyticsSession = tracker.f;
        final u1_2 eventBuilder = tracker.b.b(analyticsSession);
        final u1_2 statusBuilder = T_2.m(((Y_2) eventBuilder.k).l());
        if (statusBuilder.l) {
            statusBuilder.i();
            statusBuilder.l = false;
        }
        T_2.q((T_2) statusBuilder.k, suspended);
        if (eventBuilder.l) {
            eventBuilder.i();
            eventBuilder.l = false;
        }
        Y_2.q((Y_2) eventBuilder.k, (T_2) statusBuilder.g());
        final Y_2 event = (Y_2) eventBuilder.g();
        tracker.a.a(event, 227);
        G_2.b(tracker);
        tracker.f();
    }

    /**
     * Synchronized on this instance, so removals from the target set are serialized with other
     * synchronized uses of it.
     */
    public synchronized void removeListener(final ChangeListener listener) {
        ((LinkedHashSet) this.target).remove(listener);
    }
}
