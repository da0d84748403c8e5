/*
 * Wraps one delegate object behind many interfaces, so a single class can serve as an image reader
 * source, barcode value, option source, event logger, recycler helper, menu callback, channel call
 * handler and more. Each constructor stores a delegate and sets `kind`. Most methods cast
 * `delegate` to the type they need and either forward to it or copy its fields into another value
 * type, so callers must only use the methods that match how the instance was built; otherwise the
 * cast throws ClassCastException. Only consume, toString, hashCode and equals branch on `kind`.
 * The RecyclerView helpers read and rewrite the stored positions of attached and cached view
 * holders after adapter changes.
 */
package app.bridge;

import activity.ActivityBinding;
import activity.ResultListener;

import android.app.Activity;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.Size;
import android.view.PointerIcon;
import android.view.Surface;
import android.view.View;
import android.view.Window;

import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk;
import androidx.recyclerview.widget.RecyclerView;

import barcode.BarcodeAddress;
import barcode.BarcodeDateTime;
import barcode.BarcodeDriverLicense;
import barcode.BarcodeEmail;
import barcode.BarcodeGeoPoint;
import barcode.BarcodePhone;
import barcode.BarcodeWifi;

import callbacks.CallbackTask;

import camera.CameraImage;
import camera.FeatureQuery;
import camera.ResolutionInfo;
import camera.SettableImage;

import channel.CallHandler;
import channel.CallRequest;
import channel.CallResult;

import check.Checks;

import clock.TimeProvider;

import com.dexterous.flutterlocalnotifications.h_2;
import com.google.android.gms.internal.measurement.M1_2;
import com.google.android.gms.internal.measurement.b0_2;
import com.google.android.gms.internal.measurement.l0_2;
import com.google.android.gms.internal.measurement.o0_2;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import commands.ViewCommand;

import common.AddressData;
import common.BarcodeData;
import common.CalendarEventData;
import common.ConfigDefaults;
import common.ContactData;
import common.DateTimeData;
import common.DriverLicenseData;
import common.EmailData;
import common.GeoPointData;
import common.LogEventTask;
import common.Logger;
import common.PersonNameData;
import common.PhoneData;
import common.SmsData;
import common.UrlBookmarkData;
import common.WifiData;

import concurrent.CompleterResolver;
import concurrent.FutureCallback;

import contact.ContactInfo;

import content.CompatContentInfo;
import content.PlatformContentInfo;

import core.ConfigOption;
import core.ConfigSource;
import core.FeatureChecker;
import core.ImageAvailableListener;
import core.ImageReaderSource;
import core.OptionConfig;
import core.OptionPriority;
import core.TagSet;

import cursor.CursorMap;
import cursor.PointerView;
import cursor.TaskSession;

import embedding.PluginBinding;

import events.EventListener;

import features.FeatureSet;

import futures.CombinedFuture;
import futures.FutureListener;

import handles.TaskHandle;

import holder.PurchaseListener;

import image.ImageInfoHolder;

import inject.InstanceHolder;
import inject.InstanceProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import measure.AnalyticsLog;
import measure.AnalyticsService;
import measure.EventLogger;
import measure.EventStorage;
import measure.ImmutableInfo;

import menu.MenuCallback;
import menu.MenuModel;

import org.json.JSONException;
import org.json.JSONObject;

import pair.TextPair;

import panel.PanelHost;
import panel.PanelState;

import platform.WallTimeSource;

import records.FieldRecord;

import recycler.AnimatedItem;
import recycler.ItemLayoutParams;
import recycler.UpdateOp;
import recycler.ViewRecycler;

import render.RenderView;

import reply.ReplyResult;

import resolve.ResolveResult;
import resolve.Resolved;
import resolve.Unresolved;

import runtime.ContextFactory;

import scanner.BarcodeSource;

import settings.DefaultSettingsTransform;
import settings.Settings;
import settings.SettingsTransform;

import sizing.CollectionSizes;

import tasks.TaskCompletion;
import tasks.TaskResultSetter;

import time.UptimeSource;

import transform.VersionedTransform;

public class WrapperAdapter
    implements ImageReaderSource, FutureListener, EventLogger, ConfigSource, BarcodeSource, TaskResultSetter,
        CompleterResolver, ViewCommand, InstanceProvider, ActivityBinding, CallHandler, h_2, MenuCallback {

  /**
   * Tag chosen by the constructor (0, 2, 3, 4, 7, 11, 14, 16, or any value passed to the
   * two-argument form); only consume, toString, hashCode and equals read it.
   */
  public final int kind;
  /**
   * The wrapped object, whose runtime type depends on the constructor and must match the methods
   * called; the no-argument constructor leaves it null.
   */
  public Object delegate;

  /**
   * Copies each entry's key and value into a new HashMap; if two entries share a key, whichever
   * the set yields last wins.
   */
  public WrapperAdapter(Set<ComponentEntry> providers) {
    kind = 0;
    delegate = new HashMap<>();
    for (ComponentEntry p : providers) {
      ((HashMap) delegate).put(p.key, p.value);
    }
  }

  /**
   * No delegate is set, so only the methods that never dereference it, such as the default
   * toString, hashCode and equals paths, can work.
   */
  public WrapperAdapter() {
    kind = 4;
  }

  /**
   * Lets the caller pick both the kind and the delegate; nothing checks that the two agree.
   */
  public WrapperAdapter(int kind, Object delegate) {
    this.kind = kind;
    this.delegate = delegate;
  }

  /**
   * Kind 7 delegates equals, hashCode and toString to this ResolutionInfo, so two such adapters
   * compare by value.
   */
  public WrapperAdapter(Size resolution, Rect effectiveInputCompensationRect, int imageRotationDegrees) {
    kind = 7;
    delegate =
        new ResolutionInfo(resolution, effectiveInputCompensationRect, imageRotationDegrees);
  }

  /**
   * Returns null for a null image, so callers can pass the result of an empty acquire straight
   * through.
   */
  public static SettableImage wrapImage(CameraImage image) {
    if (image == null) {
      return null;
    }
    // The attached info carries only the source image's timestamp, an empty tag set and null in
    // its first slot.
    return new SettableImage(
        image,
        new Size(image.getWidth(), image.getHeight()),
        new ImageInfoHolder(
            new ImmutableInfo(
                null,
                TagSet.EMPTY,
                image.getImageInfo().getTimestamp())));
  }

  // Tries every subset of the remaining candidates, preferring the ones that include the current candidate.
  public ResolveResult resolveFeatures(FeatureQuery featureGroup, ArrayList candidates, int index, List elementsSoFar) {
    // Base case: every candidate has been either taken or skipped, so the chosen subset is tested
    // together with the group's required features.
    if (index >= candidates.size()) {
      Set requiredFeatures = featureGroup.requiredFeatures;
      // Sized for the combined count so the set need not grow; the linked set keeps required
      // features first, then the chosen candidates in candidate order, and duplicates collapse.
      int capacity = CollectionSizes.mapCapacity(requiredFeatures.size() + elementsSoFar.size());
      Set elementSet = new LinkedHashSet(capacity);
      elementSet.addAll(requiredFeatures);
      elementSet.addAll(elementsSoFar);
      Logger.debug("DefaultFeatureGroupResolver",
              "getFeatureListResolvedByPriority: features = " + elementSet
                      + ", useCases = " + featureGroup.useCases);
      FeatureSet featureSet = new FeatureSet(elementSet);
      ResolveResult result;
      // The delegate must be a FeatureChecker; an unsupported combination yields the shared
      // Unresolved instance.
      if (((FeatureChecker) this.delegate).isSupported(featureSet, featureGroup)) {
        result = new Resolved(new FeatureSet(elementSet));
      } else {
        result = Unresolved.INSTANCE;
      }
      return result;
    } else {
      // Include branch first, on a copy, so the skip branch below still sees the unchanged
      // elementsSoFar. With candidates [A, B] the sets checked are {A,B}, {A}, {B}, {} (each with
      // the required features), stopping at the first supported one; n candidates cost up to 2^n
      // support checks.
      ArrayList newList = new ArrayList(elementsSoFar.size() + 1);
      newList.addAll(elementsSoFar);
      newList.add(candidates.get(index));
      ResolveResult followResult = resolveFeatures(featureGroup, candidates, index + 1, newList);
      if (followResult instanceof Resolved) {
        return followResult;
      }
      // Skip branch, reached only when no subset containing this candidate was supported.
      return resolveFeatures(featureGroup, candidates, index + 1, elementsSoFar);
    }
  }

  @Override
  public void consume(Object value) {
    // Kind 6 ignores the value; every other kind treats the delegate as a PurchaseListener whose
    // payload is a TaskCompletion and finishes its completion source, without using the value.
    switch (kind) {
      case 6:
        return;
      default:
        ((TaskCompletion) ((PurchaseListener) this.delegate).payload)
            .completionSource
            .finish();
        return;
    }
  }

  public WrapperAdapter(PurchaseListener purchaseListener) {
    kind = 2;
    // The delegate becomes the result of the listener's quirk lookup, not the listener itself.
    delegate = purchaseListener
        .getQuirk(CaptureSessionOnClosedNotCalledQuirk.class);
  }

  public WrapperAdapter(TaskHandle taskHandle, PurchaseListener taskCompletion) {
    // Keeps the completion listener for consume; the task handle is only null-checked and is not
    // stored.
    kind = 16;
    delegate = taskCompletion;
    Objects.requireNonNull(taskHandle);
  }

  @Override
  public String toString() {
    // Kind 13 renders the delegate inside brackets, e.g. a delegate of 5 gives [Result: <Value:
    // 5>]; kind 7 defers to ResolutionInfo; other kinds fall back to Object's identity string.
    switch (kind) {
      case 13:
		String value = "Value: " + this.delegate;
		return "[Result: <" + value + ">]";
      case 7:
		return ((ResolutionInfo) this.delegate).toString();
      default:
		return super.toString();
    }
  }

  public WrapperAdapter(EventStorage listener) {
    kind = 11;
    // Rejects a null storage up front, because logEvent later casts the delegate back to
    // EventStorage and reads from it.
    Objects.requireNonNull(listener);
    delegate = listener;
  }

  public WrapperAdapter(Uri pictureUri, ClipDescription description, Uri linkUri) {
    kind = 3;
    // API 25 (N_MR1) and later get the platform-backed content info; older releases get the compat
    // one, built from the same three arguments.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
      delegate = new PlatformContentInfo(pictureUri, description, linkUri);
    }
    else {
      delegate = new CompatContentInfo(pictureUri, description, linkUri);
    }
  }

  /**
   * Casts without consulting kind; setObserver reaches the option config through this method.
   */
  @Override
  public OptionConfig getDelegate() {
    return (OptionConfig)delegate;
  }

  public void addEventListener(EventListener listener) {
    // Registration is deduplicated on the delegate's listener list, where each caller listener is
    // paired with its l0_2 wrapper.
    o0_2 sdk = (o0_2) delegate;
    l0_2 wrappedListener;
    ArrayList<Pair<EventListener, l0_2>> registeredListeners = sdk.c;
    // Checking and adding under one lock keeps two concurrent calls with an equal listener from
    // both storing it.
    synchronized (registeredListeners) {
      for (int i = 0; i < registeredListeners.size(); i++) {
        // Uses equals, so a listener equal to one already stored is logged and ignored rather than
        // registered twice.
        if (listener.equals(registeredListeners.get(i).first)) {
          Log.w("FA",
                  "OnEventListener already registered.");
          return;
        }
      }
      wrappedListener = new l0_2(listener);
      registeredListeners.add(new Pair<>(listener, wrappedListener));
    }
    // Runs outside the lock with the wrapper just stored; direct registration is tried only when
    // the delegate's f field is set.
    if (sdk.f != null) {
      try {
        sdk.f.registerOnMeasurementEventListener(wrappedListener);
        return;
      } catch (RemoteException | IllegalStateException | BadParcelableException | IllegalArgumentException | SecurityException |
              NetworkOnMainThreadException | NullPointerException | UnsupportedOperationException e) {
        Log.w("FA",
                "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
      }
    }
    // Reached when f is null or when direct registration threw one of the caught exceptions; the
    // same wrapper is handed to the delegate's a method inside a b0_2 task.
    sdk.a(new b0_2(sdk, wrappedListener));
  }

  public Settings parseSettings(JSONObject json) throws JSONException {
    // A missing or non-integer settings_version makes getInt throw JSONException before any
    // transform is chosen.
    int version = json.getInt("settings_version");
    SettingsTransform transform;
    // Only version 3 gets the versioned transform; any other version logs an error and falls back
    // to the default transform.
    if (version != 3) {
      Log.e("FirebaseCrashlytics",
              "Could not determine SettingsJsonTransform for settings version " + version
              + ". Using default settings values.", null);
      transform = new DefaultSettingsTransform();
    } else {
      transform = new VersionedTransform(1);
    }
    // The delegate must be the TimeProvider that the transform receives along with the JSON.
    return transform.buildFromJson((TimeProvider) delegate, json);
  }

  public WrapperAdapter(boolean initialState) {
    kind = 14;
    // Kind 14 holds a mutable flag that can be shared across threads.
    delegate = new AtomicBoolean(initialState);
  }

  @Override
  public int getMaxImages() {
    // The image reader methods forward to the delegate, which must be an M1_2; images it hands out
    // are wrapped through wrapImage.
    return ((M1_2)this.delegate)
        .a0();
  }

  @Override
  public void close() {
    ((M1_2)this.delegate)
        .close();
  }

  @Override
  public Object attachCompleter(FutureCallback value) {
    CombinedFuture completer = (CombinedFuture) delegate;
    // Requires resultCompleter to still be null, so the completer can be attached only once per
    // combined future.
    Checks.checkState("The result can only set once!", completer.resultCompleter == null);
    completer.resultCompleter = value;
    // The returned tag embeds this adapter's toString, which for most kinds is the identity
    // string.
    return "ListFuture[" + this + "]";
  }

  @Override
  public void addListener(ImageAvailableListener consumer, Executor executor) {
    // Wraps the consumer together with this adapter in a CallbackTask tagged 17, then registers
    // that task with the delegate for the given executor.
    CallbackTask task = new CallbackTask(17, this, consumer);
    ((M1_2) this.delegate).a(task, executor);
  }

  @Override
  public int getWidth() {
    return ((M1_2)this.delegate)
        .getWidth();
  }

  @Override
  public int getHeight() {
    return ((M1_2)this.delegate)
        .getHeight();
  }

  @Override
  public Surface getSurface() {
    return ((M1_2)this.delegate)
        .getSurface();
  }

  @Override
  public CameraImage acquireNextImage() {
    // A null image from the delegate comes back as null through wrapImage.
    return WrapperAdapter.wrapImage(
        ((M1_2)this.delegate)
            .h0()
    );
  }

  @Override
  public void clearListener() {
    ((M1_2)this.delegate)
        .o0();
  }

  @Override
  public void O(boolean granted) {
    ((CallResult)this.delegate).success(Boolean.valueOf(granted));
  }

  @Override
  public void g0() {
    ((CallResult)this.delegate).error("permissionRequestInProgress", "Another permission request is already in progress", null);
  }

  @Override
  public Object get() {
    // Builds a new ContextFactory on each call from the held context and new wall-clock and uptime
    // sources; nothing is cached.
    Context context = (Context) ((InstanceHolder) this.delegate).instance;
    return new ContextFactory(context, new WallTimeSource(), new UptimeSource());
  }

  @Override
  public BarcodePhone getPhone() {
    // The barcode accessors read the delegate as BarcodeData and return null when the matching
    // section is absent.
    PhoneData phone = ((BarcodeData) this.delegate).phone;
    BarcodePhone result = null;
    if (phone != null) {
      result = new BarcodePhone(
          phone.number,
          phone.type);
    }
    return result;
  }

  @Override
  public BarcodeWifi getWifi() {
    WifiData wifi = ((BarcodeData) this.delegate).wifi;
    BarcodeWifi result = null;
    if (wifi != null) {
      String ssid = wifi.ssid;
      String password = wifi.password;
      int encryptionType = wifi.encryptionType;
      // The encryption type comes first in the constructor, ahead of SSID and password.
      result = new BarcodeWifi(encryptionType, ssid, password);
    }
    return result;
  }

  @Override
  public ContactInfo getContactInfo() {
    // Returns null only when the barcode has no contact; otherwise every list is non-null, null
    // array entries are skipped, and a missing name leaves personName null.
    ContactData contact = ((BarcodeData) this.delegate).contactInfo;
    FieldRecord personName = null;
    if (contact != null) {
      PersonNameData nameData = contact.name;
      if (nameData != null) {
        String lastName = nameData.lastName;
        String suffix = nameData.suffix;
        String formattedName = nameData.formattedName;
        String pronunciation = nameData.pronunciation;
        String prefix = nameData.prefix;
        String firstName = nameData.firstName;
        String middleName = nameData.middleName;
        // Argument order is formatted name, pronunciation, prefix, first, middle, last, suffix,
        // which differs from the order the fields are read in.
        personName = new FieldRecord(
            formattedName, pronunciation, prefix, firstName, middleName, lastName, suffix);
      }

      ArrayList phones = new ArrayList();
      PhoneData[] phoneData = contact.phones;
      if (phoneData != null) {
        for (int i = 0; i < phoneData.length; i++) {
          PhoneData phone = phoneData[i];
          if (phone != null) {
            String number = phone.number;
            int type = phone.type;
            phones.add(new BarcodePhone(
                number, type));
          }
        }
      }
      ArrayList emails = new ArrayList();
      EmailData[] emailData = contact.emails;
      if (emailData != null) {
        for (int i = 0; i < emailData.length; i++) {
          EmailData email = emailData[i];
          if (email != null) {
            String subject = email.subject;
            String body = email.body;
            int type = email.type;
            String address = email.address;
            emails.add(new BarcodeEmail(
                type, address, subject, body));
          }
        }
      }
      List urls;
      String[] urlData = contact.urls;
      if (urlData != null) {
        // Arrays.asList gives a fixed-size list backed by the contact's own array, whereas the
        // other lists are new ArrayLists.
        urls = Arrays.asList(urlData);
      } else {
        urls = new ArrayList();
      }
      ArrayList addresses = new ArrayList();
      AddressData[] addressData = contact.addresses;
      if (addressData != null) {
        for (int i = 0; i < addressData.length; i++) {
          AddressData address = addressData[i];
          if (address != null) {
            int type = address.type;
            String[] addressLines = address.addressLines;
            addresses.add(new BarcodeAddress(
                type, addressLines));
          }
        }
      }
      String organization = contact.organization;
      String title = contact.title;
      return new ContactInfo(
          personName, organization, title, phones, emails, urls, addresses);
    }
    return null;
  }

  @Override
  public TextPair getSms() {
    SmsData sms = ((BarcodeData) this.delegate).sms;
    TextPair result = null;
    if (sms != null) {
      // The message goes into the first slot, the number into the second, and false into the
      // third.
      result = new TextPair(
          sms.message, sms.phoneNumber, false);
    }
    return result;
  }

  @Override
  public int getValueType() {
    return ((BarcodeData) this.delegate).valueType;
  }

  @Override
  public BarcodeEmail getEmail() {
    EmailData email = ((BarcodeData) this.delegate).email;
    BarcodeEmail result = null;
    if (email != null) {
      result = new BarcodeEmail(
          email.type, email.address, email.subject, email.body);
    }
    return result;
  }

  @Override
  public String getRawValue() {
    return ((BarcodeData) this.delegate).rawValue;
  }

  // An empty app id is only reported; otherwise the event is queued for logging.
  @Override
  public void logEvent(String appId, String name, Bundle params) {
    boolean empty = TextUtils.isEmpty(appId);
    EventStorage storage = (EventStorage) this.delegate;
    if (empty) {
      // Without a service the missing app id goes unreported and the event is still dropped.
      AnalyticsService service = storage.service;
      if (service != null) {
        AnalyticsLog log = service.log;
        // The log is initialized before its warnings reporter is used.
        AnalyticsService.ensureInitialized(log);
        log.warnings.report(name, "AppId not known when logging event");
      }
      return;
    }
    // The event is handed to the storage's scheduler as a task that captures this adapter, rather
    // than logged inline.
    storage.getScheduler().enqueue(new LogEventTask(this, appId, name, params));
  }

  @Override
  public String getDisplayValue() {
    return ((BarcodeData) this.delegate).displayValue;
  }

  @Override
  public byte[] getData() {
    return ((BarcodeData) this.delegate).rawBytes;
  }

  @Override
  public int hashCode() {
    // Kind 7 hashes by the ResolutionInfo, matching equals below.
    switch (kind) {
      case 7:
		return ((ResolutionInfo) delegate).hashCode();
      default:
		return super.hashCode();
    }
  }

  /**
   * The option lookups pass this adapter to the shared ConfigDefaults helpers, so their results
   * come from those helpers working on this source.
   */
  @Override
  public Object retrieveOption(ConfigOption key) {
    return ConfigDefaults.retrieveOption(this, key);
  }

  @Override
  public OptionPriority collectLatest(ConfigOption key) {
    return ConfigDefaults.collectLatest(this, key);
  }

  @Override
  public Object foldValue(ConfigOption key, Object value) {
    return ConfigDefaults.foldValue(this, key, value);
  }

  @Override
  public int getImageFormat() {
    return ((M1_2)this.delegate)
        .U();
  }

  @Override
  public Object collectValue(ConfigOption key, OptionPriority storage) {
    return ConfigDefaults.collectValue(this, key, storage);
  }

  @Override
  public Set getEntries() {
    return ConfigDefaults.getEntries(this);
  }

  @Override
  public Set collectSet(ConfigOption key) {
    return ConfigDefaults.collectSet(this, key);
  }

  @Override
  public Point[] getCornerPoints() {
    return ((BarcodeData) this.delegate).cornerPoints;
  }

  @Override
  public boolean collectAny(ConfigOption key) {
    return ConfigDefaults.collectAny(this, key);
  }

  @Override
  public boolean equals(Object other) {
    // For kind 7, two adapters are equal when their resolution infos are.
    return switch (kind) {
      // A non-adapter is never equal; for an adapter, only its delegate is compared, not its kind.
      case 7 -> other instanceof WrapperAdapter o && ((ResolutionInfo) this.delegate).equals(o.delegate);
      default -> super.equals(other);
    };
  }

  @Override
  public FieldRecord getCalendarEvent() {
    CalendarEventData event = ((BarcodeData) this.delegate).calendarEvent;
    BarcodeDateTime end = null;
    // Each date keeps only its raw string, with 0 as the second argument; a missing start or end
    // stays null.
    if (event != null) {
      DateTimeData startData = event.start;
      BarcodeDateTime start;
      if (startData == null) {
        start = null;
      } else {
        String rawValue = startData.rawValue;
        start = new BarcodeDateTime(rawValue, 0);
      }

      DateTimeData endData = event.end;
      if (endData != null) {
        String rawValue = endData.rawValue;
        end = new BarcodeDateTime(rawValue, 0);
      }

      String organizer = event.organizer;
      String status = event.status;

      String summary = event.summary;
      String description = event.description;
      String location = event.location;

      // FieldRecord receives summary, description, location, organizer, status, start, end in that
      // order.
      return new FieldRecord(
          summary,
          description,
          location,
          organizer,
          status,
          start,
          end);
    }
    return null;
  }

  @Override
  public void setObserver(CallbackTask observer) {
    this.getDelegate().setObserver(observer);
  }

  @Override
  public Rect getBoundingBox() {
    // Takes the minimum and maximum of all corner coordinates; corners (10,5), (30,5), (30,20),
    // (10,20) give Rect(10, 5, 30, 20). An empty array keeps the sentinels, giving Rect(MAX_VALUE,
    // MAX_VALUE, MIN_VALUE, MIN_VALUE); null corners return null.
    Point[] corners = ((BarcodeData) this.delegate).cornerPoints;
    if (corners != null) {
      int x2 = Integer.MIN_VALUE;
      int x1 = Integer.MAX_VALUE;
      int y1 = Integer.MAX_VALUE;
      int y2 = Integer.MIN_VALUE;
      for (int i = 0; i < corners.length; i++) {
        Point point = corners[i];
        x1 = Math.min(x1, point.x);
        x2 = Math.max(x2, point.x);
        y1 = Math.min(y1, point.y);
        y2 = Math.max(y2, point.y);
      }
      return new Rect(x1, y1, x2, y2);
    }
    return null;
  }

  @Override
  public BarcodeDriverLicense getDriverLicense() {
    DriverLicenseData license = ((BarcodeData) this.delegate).driverLicense;
    BarcodeDriverLicense result = null;
    if (license != null) {
      result = new BarcodeDriverLicense(
          license.documentType,
          license.firstName,
          license.middleName,
          license.lastName,
          license.gender,
          license.addressStreet,
          license.addressCity,
          license.addressState,
          license.addressZip,
          license.licenseNumber,
          license.issueDate,
          license.expiryDate,
          license.birthDate,
          license.issuingCountry
      );
    }
    return result;
  }

  @Override
  public boolean slideOut(View view) {
    SwipeDismissBehavior behavior = (SwipeDismissBehavior) delegate;

    // Nothing moves when the behavior refuses the view; a true result means the view was
    // displaced.
    if (!behavior.canSwipeDismissView(view)) {
      return false;
    }
    // Moves the view one full width sideways and makes it transparent, without animating.
    // Direction 0 in RTL or 1 in LTR moves it left; any other combination moves it right, e.g.
    // width 300, LTR, direction 0 gives +300.
    boolean rtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    int offset = view.getWidth();
    int swipeDirection = behavior.swipeDirection;
    if (swipeDirection == 0 && rtl) {
      offset = -offset;
    } else if (swipeDirection == 1 && !rtl) {
      offset = -offset;
    }

    view.offsetLeftAndRight(offset);
    view.setAlpha(0.0F);
    return true;
  }

  /**
   * Rewrites stored positions of attached and cached holders for a single-item move. The moved
   * item jumps by to - from, and the items between shift one step toward its old slot. From 2 to
   * 5: 2 becomes 5 and 3..5 become 2..4. From 5 to 2: 5 becomes 2 and 2..4 become 3..5.
   */
  public void offsetPositionsForMove(int from, int to) {
    RecyclerView androidXRecyclerView = (RecyclerView) delegate;
    int count = androidXRecyclerView.mChildHelper.getUnfilteredChildCount();
    int overlapEnd;
    int overlapStart;
    int delta;
    // The overlap range is inclusive at both ends, whichever way the move goes.
    if (from < to) {
      overlapStart = from;
      overlapEnd = to;
      delta = -1;
    } else {
      overlapEnd = from;
      overlapStart = to;
      delta = 1;
    }

    for (int i = 0; i < count; i++) {
      // Unlike the insert path, holders flagged to be ignored are not skipped here.
      AnimatedItem r = RecyclerView.getChildViewHolderInt(androidXRecyclerView.mChildHelper.getUnfilteredChildAt(i));
      if (r != null) {
        int position = r.position;
        if (position >= overlapStart && position <= overlapEnd) {
          if (position == from) {
            r.offsetPosition(to - from, false);
          } else {
            r.offsetPosition(delta, false);
          }
          // Only attached holders mark the structure changed; cached ones are just re-offset.
          androidXRecyclerView.mState.mStructureChanged = true;
        }
      }
    }
    ViewRecycler recycler = androidXRecyclerView.mRecycler;
    ArrayList cachedViews = recycler.cachedViews;
    int size = cachedViews.size();
    for (int i = 0; i < size; i++) {
      AnimatedItem cached = (AnimatedItem) (cachedViews.get(i));
      if (cached != null) {
        int position = cached.position;
        if (position >= overlapStart && position <= overlapEnd) {
          int offset;
          if (position == from) {
            offset = to - from;
          } else {
            offset = delta;
          }
          cached.offsetPosition(offset, false);
        }
      }
    }
    // Layout is requested and the added-or-removed flag is set after both passes, so the updated
    // positions are in place first.
    androidXRecyclerView.requestLayout();
    androidXRecyclerView.mItemsAddedOrRemoved = true;
  }

  @Override
  public void registerListener(ResultListener listener) {
    ((PluginBinding) this.delegate).addListener(listener);
  }

  @Override
  public Activity getActivity() {
    return ((PluginBinding) this.delegate).activity;
  }

  public void dispatchUpdate(UpdateOp op) {
    RecyclerView androidXRecyclerView = (RecyclerView) delegate;
    // Maps op codes to layout callbacks: 1 added, 2 removed, 4 updated, 8 moved, each with
    // positionStart and itemCount; any other code is ignored.
    int type = op.cmd;
    if (type != 1) {
      if (type != 2) {
        if (type != 4) {
          if (type == 8) {
            androidXRecyclerView.mLayout.itemsMoved(op.positionStart, op.itemCount);
          }
        } else {
          androidXRecyclerView.mLayout.itemsUpdated(op.positionStart, op.itemCount);
        }
      } else {
        androidXRecyclerView.mLayout.itemsRemoved(op.positionStart, op.itemCount);
      }
    } else {
      androidXRecyclerView.mLayout.itemsAdded(op.positionStart, op.itemCount);
    }
  }

  @Override
  public CameraImage acquireLatestImage() {
    return WrapperAdapter.wrapImage(
        ((M1_2)this.delegate)
            .acquireLatestImage()
    );
  }

  /**
   * Shifts each attached or cached holder at or after positionStart forward by itemCount;
   * inserting 3 at 4 moves holders at 4 and 7 to 7 and 10, while one at 3 stays.
   */
  public void offsetPositionsForInsert(int positionStart, int itemCount) {
    RecyclerView androidXRecyclerView = (RecyclerView) delegate;
    int childCount = androidXRecyclerView.mChildHelper.getUnfilteredChildCount();
    for (int i = 0; i < childCount; i++) {
      AnimatedItem holder = RecyclerView.getChildViewHolderInt(
          androidXRecyclerView.mChildHelper.getUnfilteredChildAt(i));
      if (holder == null
          || holder.shouldIgnore()
          || holder.position < positionStart) {
        continue;
      }
      // Attached holders pass false as offsetPosition's second argument and cached ones pass true;
      // ignored attached holders are left alone.
      holder.offsetPosition(itemCount, false);
      androidXRecyclerView.mState.mStructureChanged = true;
    }
    ArrayList cachedViews = androidXRecyclerView.mRecycler.cachedViews;
    int size = cachedViews.size();
    for (int i = 0; i < size; i++) {
      AnimatedItem viewHolder = (AnimatedItem) cachedViews.get(i);
      if (viewHolder == null
          || viewHolder.position < positionStart) {
        continue;
      }
      viewHolder.offsetPosition(itemCount, true);
    }
    androidXRecyclerView.requestLayout();
    androidXRecyclerView.mItemsAddedOrRemoved = true;
  }

  @Override
  public TextPair getUrlBookmark() {
    UrlBookmarkData bookmark = ((BarcodeData) this.delegate).urlBookmark;
    TextPair result = null;
    if (bookmark != null) {
      result = new TextPair(
          bookmark.title, bookmark.url, false);
    }
    return result;
  }

  @Override
  public void onMethodCall(CallRequest call, CallResult result) {
    // Only the check method is handled: it returns the capability list for the currently active
    // network.
    if ("check".equals(call.method)) {
      // The listener's payload must be a ConnectivityManager for this call.
      ConnectivityManager connectivityManager = (ConnectivityManager) ((PurchaseListener) delegate).payload;
      ArrayList<String> capabilities =
          PurchaseListener.getCapabilitiesList(connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork()));
      result.success(capabilities);
    }
    else {
      ((ReplyResult) result).notImplemented();
    }
  }

  @Override
  public BarcodeGeoPoint getGeoPoint() {
    GeoPointData geoPoint = ((BarcodeData) this.delegate).geoPoint;
    BarcodeGeoPoint result = null;
    if (geoPoint != null) {
      result = new BarcodeGeoPoint(
          geoPoint.latitude, geoPoint.longitude);
    }
    return result;
  }

  @Override
  public int getFormat() {
    return ((BarcodeData) this.delegate).format;
  }

  @Override
  public void closeQuietly(Throwable throwable) {
    // Any exception from close is rethrown unchanged through sneakyRethrow, checked ones included,
    // without wrapping.
    try {
      ((CameraImage)this.delegate)
          .close();
    }
    catch (Throwable e) {
      throw sneakyRethrow(e);
    }
  }

  @Override
  public boolean onOpenSubMenu(MenuModel subMenu) {
    // Only a root menu notifies the window callback, and only when the host has an action bar, a
    // callback exists and the host is not destroyed; the method returns true in every case.
    if (subMenu == subMenu.getRootMenu()) {
      PanelHost host = (PanelHost) this.delegate;
      if (host.hasActionBar) {
        Window.Callback callback = host.window.getCallback();
        if (callback != null && !host.destroyed) {
          // 108 is the feature id of the support action bar.
          callback.onMenuOpened(108, subMenu);
        }
      }
    }
    return true;
  }

  @Override
  public void closePanel(MenuModel menu, boolean allMenusAreClosing) {
    MenuModel rootMenu = menu.getRootMenu();
    // For a submenu the panel of its root menu is sought, since only root menus are held by panels
    // here.
    boolean toggleMenuMode = rootMenu != menu;
    MenuModel menuToFind = toggleMenuMode ? rootMenu : menu;
    PanelHost host = (PanelHost) this.delegate;
    PanelState[] panels = host.panels;
    // A null panels array counts as empty, so nothing is closed.
    int panelCount = panels != null ? panels.length : 0;
    PanelState panel = null;
    for (int i = 0; i < panelCount; i++) {
      PanelState candidate = panels[i];
      if (candidate != null && candidate.menu == menuToFind) {
        panel = candidate;
        break;
      }
    }

    if (panel != null) {
      // Closing from a submenu first reports the root panel as closed, then closes it with
      // allMenusAreClosing forced to true; a root menu closes its own panel with the caller's
      // flag.
      if (toggleMenuMode) {
        host.callOnPanelClosed(panel.featureId, panel, rootMenu);
        host.closePanel(panel, true);
      }
      else {
        host.closePanel(panel, allMenusAreClosing);
      }
    }
  }

  /**
   * Scans attached children for a holder at the given position that is not removed; returns null
   * when none match.
   */
  public AnimatedItem findViewHolderForPosition(int position) {
    RecyclerView androidXRecyclerView = (RecyclerView) delegate;
    int childCount = androidXRecyclerView.mChildHelper.getUnfilteredChildCount();
    AnimatedItem holderView = null;
    for (int i = 0; i < childCount; i++) {
      AnimatedItem viewHolder = RecyclerView.getChildViewHolderInt(androidXRecyclerView.mChildHelper.getUnfilteredChildAt(i));
      if (viewHolder == null) {
        continue;
      }
      if (viewHolder.isRemoved()) {
        continue;
      }
      if (viewHolder.position != position) {
        continue;
      }
      // A holder whose view is hidden is only used if no visible one matches.
      if (!androidXRecyclerView.mChildHelper.mHiddenViews.contains(viewHolder.itemView)) {
        holderView = viewHolder;
        break;

      }
      // A hidden match is kept but the scan goes on, so a later hidden match replaces it and any
      // later visible match wins outright.
      holderView = viewHolder;
    }
    return holderView;

  }

  /**
   * The unchecked cast to T lets a checked throwable escape undeclared; the RuntimeException
   * return type lets callers write throw, though the method never returns normally.
   */
  private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable throwable) throws T {
    throw (T) throwable;
  }

  // Lazily builds the table from cursor names to system pointer types.
  public void setCursorType(String name) {
    TaskSession session = (TaskSession) this.delegate;
    PointerView view = session.view;
    CursorMap cursors = TaskSession.systemCursorConstants;
    Integer basic = PointerIcon.TYPE_ARROW;
    // Built on first use into a static table shared by all sessions; several names map to one
    // type, e.g. move and allScroll both give TYPE_ALL_SCROLL.
    if (cursors == null) {
      CursorMap table = new CursorMap(0);
      table.put("alias", PointerIcon.TYPE_ALIAS);
      table.put("allScroll", PointerIcon.TYPE_ALL_SCROLL);
      table.put("basic", basic);
      table.put("cell", PointerIcon.TYPE_CELL);
      table.put("click", PointerIcon.TYPE_HAND);
      table.put("contextMenu", PointerIcon.TYPE_CONTEXT_MENU);
      table.put("copy", PointerIcon.TYPE_COPY);
      table.put("forbidden", PointerIcon.TYPE_NO_DROP);
      table.put("grab", PointerIcon.TYPE_GRAB);
      table.put("grabbing", PointerIcon.TYPE_GRABBING);
      table.put("help", PointerIcon.TYPE_HELP);
      table.put("move", PointerIcon.TYPE_ALL_SCROLL);
      table.put("none", PointerIcon.TYPE_NULL);
      table.put("noDrop", PointerIcon.TYPE_NO_DROP);
      table.put("precise", PointerIcon.TYPE_CROSSHAIR);
      table.put("text", PointerIcon.TYPE_TEXT);
      table.put("resizeColumn", PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW);
      table.put("resizeDown", PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW);
      table.put("resizeDownLeft", PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW);
      table.put("resizeDownRight", PointerIcon.TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW);
      table.put("resizeLeft", PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW);
      table.put("resizeLeftRight", PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW);
      table.put("resizeRight", PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW);
      table.put("resizeRow", PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW);
      table.put("resizeUp", PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW);
      table.put("resizeUpDown", PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW);
      table.put("resizeUpLeft", PointerIcon.TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW);
      table.put("resizeUpRight", PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW);
      table.put("resizeUpLeftDownRight", PointerIcon.TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW);
      table.put("resizeUpRightDownLeft", PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW);
      table.put("verticalText", PointerIcon.TYPE_VERTICAL_TEXT);
      table.put("wait", PointerIcon.TYPE_WAIT);
      table.put("zoomIn", PointerIcon.TYPE_ZOOM_IN);
      table.put("zoomOut", PointerIcon.TYPE_ZOOM_OUT);
      TaskSession.systemCursorConstants = table;
    }
    // Names missing from the table fall back to the arrow type.
    int type = TaskSession.systemCursorConstants.getOrDefault(name, basic);
    // The pointer view must also be a RenderView, since its context supplies the system icon.
    view.setPointerIcon(PointerIcon.getSystemIcon(((RenderView) view).getContext(), type));
  }

  public void invalidateItemRange(int from, int count) {
    RecyclerView androidXRecyclerView = (RecyclerView) delegate;
    int childCount = androidXRecyclerView.mChildHelper.getUnfilteredChildCount();
    // The range is end-exclusive: from 3 with count 2 touches positions 3 and 4 only.
    int end = from + count;
    for (int i = 0; i < childCount; i++) {
      View view = androidXRecyclerView.mChildHelper.getUnfilteredChildAt(i);
      AnimatedItem holder = RecyclerView.getChildViewHolderInt(view);
      if (holder == null || holder.shouldIgnore()) {
        continue;
      }
      if (holder.position < from || holder.position >= end) {
        continue;
      }
      // Attached holders in range get flags 2 and 1024, and their layout params are marked as
      // having dirty insets.
      holder.addFlags(2);
      holder.addFlags(1024);
      ItemLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
      layoutParams.insetsDirty = true;
    }
    ViewRecycler recycler = androidXRecyclerView.mRecycler;
    ArrayList cachedViews = recycler.cachedViews;
    // Walks the cache from the end, so if recycling removes entry i, the entries still to be
    // visited keep their indexes.
    for (int i = cachedViews.size() - 1; i >= 0; i--) {
      AnimatedItem cached = (AnimatedItem) cachedViews.get(i);
      if (cached == null
          || cached.position < from
          || cached.position >= end) {
        continue;
      }
      cached.addFlags(2);
      recycler.recycleCachedViewAt(i);
    }
    // Set once after both passes, even when no holder fell in the range.
    androidXRecyclerView.mItemsChanged = true;
  }

  public int getExpandedOffset() {
    SideSheetBehavior behavior = (SideSheetBehavior) delegate;
    // Space left in the parent after the child and its inner margin, floored at 0; parent 1080,
    // child 800 and margin 40 give 240, and a child wider than the parent gives 0.
    return Math.max(0, behavior.parentWidth - behavior.childWidth - behavior.innerMargin);
  }
}
