/*
 * Drives the vehicle and ETC screens with Robolectric against the backend server, then checks both
 * the views and the server's Store. The helpers build on each other. user() logs in and binds
 * plates straight in the Store, apply() walks from the find tab to ApplyETCActivity, and form()
 * goes on to AddPersonalInfoActivity. photo() plays the camera and crop screens by hand, feeding
 * each result back to the activity that started it. The static s is replaced on each user() call,
 * so vehicle() and application() read the server of the latest login. started() consumes one
 * started intent per call, so helpers must take them in the order the app starts screens.
 */
package com.privenix.cardticket;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import backend.BackendServer;
import backend.Store;
import androidx.core.content.FileProvider;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.privenix.cardticket.activity.*;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EtcTest {

  /**
   * Polls until the application's shadow has a started activity; the one-slot array lets the
   * lambda hand the intent out. getNextStartedActivity removes it from the queue, so each call
   * takes the next start only.
   */
  static Intent started() {
    Intent[] i = new Intent[1];
    Robo.await("a screen to start", () -> (i[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
    return i[0];
  }

  /** The stand-in's state, taken before the login (Robo.backend() resets the app's key). */
  static Store s;

  /**
   * Matches on both the plate and the card number of the user with that phone, so the same plate
   * under another user is not returned; null means no such binding, which the unbind test asserts.
   */
  static Store.Vehicle vehicle(String phone, String plate) {
    for (Store.Vehicle v : s.vehicles) if (v.plateNo.equals(plate) && v.cardNo.equals(s.users.get(phone).cardNo)) return v;
    return null;
  }

  /**
   * First ETC application stored for that user's userId; null when none was saved, as after a
   * refused submission.
   */
  static Store.EtcApplication application(String phone) {
    for (Store.EtcApplication a : s.etcApplications) if (a.userId.equals(s.users.get(phone).userId)) return a;
    return null;
  }

  /** Logs in, with plates bound on the stand-in first. */
  static MainActivityNew user(String phone, String... plates) throws Exception {
    // Store is read before the login, as the field's comment requires.
    BackendServer server = Robo.backend();
    s = server.state();
    // FileProvider keeps the cache folder of an earlier test's app process
    Field roots = FileProvider.class.getDeclaredField("sCache");
    roots.setAccessible(true);
    ((Map<?, ?>) roots.get(null)).clear();
    MainActivityNew main = Robo.login(phone);
    // Vehicles are added under the Store's lock, after login, so the app sees them only when it
    // next fetches the vehicle list.
    synchronized (s) {
      for (String plate : plates) {
        Store.Vehicle v = new Store.Vehicle();
        v.cardNo = s.users.get(phone).cardNo;
        v.plateNo = plate;
        s.vehicles.add(v);
      }
    }
    return main;
  }

  /**
   * Opens the tab3 page, taps the bind-vehicle entry, then builds BindVehicleActivity from the
   * intent it started, because Robolectric only records started activities. It returns the
   * controller so callers can pause and resume the list.
   */
  static ActivityController<BindVehicleActivity> vehicles(MainActivityNew main) {
    MainScreenTest.tab(main, main.getString(R.string.tab3));
    Robo.click(main.findViewById(R.id.container), main.getString(R.string.band_vehicle));
    return Robolectric.buildActivity(BindVehicleActivity.class, started()).setup();
  }

  /** The find tab's ETC entry, then a tap on the bound vehicle. */
  static ApplyETCActivity apply(String phone) throws Exception {
    // The list renders plate 闽A12345 with two spaces after the province part, hence the text
    // searched below.
    MainActivityNew main = user(phone, "闽A12345");
    MainScreenTest.tab(main, main.getString(R.string.tab2));
    Robo.click(main.findViewById(R.id.container), main.getString(R.string.apply_etc));
    SelectVehicleToEtcActivity select = Robo.next(SelectVehicleToEtcActivity.class);
    View rows = select.findViewById(R.id.recycle_view);
    Robo.await("the vehicle", () -> Robo.withText(rows, "闽A  12345") != null);
    ((View) Robo.withText(rows, "闽A  12345").getParent()).performClick();
    return Robo.next(ApplyETCActivity.class);
  }

  static AddPersonalInfoActivity form(String phone) throws Exception {
    ApplyETCActivity apply = apply(phone);
    // The OK button must finish ApplyETCActivity before the personal info form opens.
    tap(apply, R.id.btn_etc_ok);
    assertTrue(apply.isFinishing());
    return Robo.next(AddPersonalInfoActivity.class);
  }

  static void key(Activity a, String keys) {
    ViewGroup content = a.findViewById(android.R.id.content);
    // split("") yields single characters, e.g. "苏E1234" gives six taps. Each one taps the view
    // showing that character inside the content's last child, the keyboard laid over the screen.
    for (String k : keys.split("")) Robo.click(content.getChildAt(content.getChildCount() - 1), k);
  }

  static void tap(Activity a, int id) {
    a.findViewById(id).performClick();
    // Runs the main looper's pending work so the click's effects can be asserted at once.
    Robo.idle();
  }

  static void fill(Activity a, String... texts) {
    // Fields in form order; passing fewer texts leaves the later fields as they were, which the
    // ordered-check test relies on, and at most four may be passed.
    int[] ids = {R.id.et_user_name, R.id.et_id_card_no, R.id.et_tel_no, R.id.et_vehicle_no};
    for (int i = 0; i < texts.length; i++) ((EditText) a.findViewById(ids[i])).setText(texts[i]);
  }

  /**
   * Slot order matches the server's photo keys 1 to 4, as the key sets asserted below show, e.g. a
   * failure at index 2 leaves keys [1, 2].
   */
  static final int[] SLOTS = {R.id.im_id_card_front, R.id.im_id_card_back, R.id.im_driver_license_front, R.id.im_driver_license_back};

  /** A photo of a slot as a user takes it: the camera app writes a w×h picture (w 0: cancelled), the crop is confirmed. */
  static String photo(AddPersonalInfoActivity info, int slot, int w, int h) throws Exception {
    tap(info, slot);
    // Each step builds the screen the previous one started: slot tap → CameraActivity → capture
    // intent → crop screen.
    Intent toCamera = started();
    CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, toCamera).setup().get();
    Intent capture = started();
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
    if (w > 0) {
      Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
      try (OutputStream o = info.getContentResolver().openOutputStream(out)) {
        // A blank w×h ARGB bitmap written as JPEG at quality 90 to the capture's output URI stands
        // for what a camera app would save; only its size matters.
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
      }
    }
    // w of 0 sends RESULT_CANCELED with nothing written, and the crop step is skipped.
    shadowOf(camera).receiveResult(capture, w > 0 ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
    if (w > 0) {
      Intent toCrop = started();
      PictureCropActivity crop = Robolectric.buildActivity(PictureCropActivity.class, toCrop).setup().get();
      tap(crop, R.id.iv_submit);
      // The crop's result code and intent are relayed to the camera screen, which must then finish
      // with its own result.
      shadowOf(camera).receiveResult(toCrop, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }
    assertTrue(camera.isFinishing());
    Intent result = shadowOf(camera).getResultIntent();
    shadowOf(info).receiveResult(toCamera, shadowOf(camera).getResultCode(), result);
    Robo.idle();
    // Null when the camera screen returned no intent, as on cancel; otherwise the saved picture
    // path.
    return result == null ? null : result.getStringExtra("key_picture_path");
  }

  @Test
  public void theVehicleListUnbindsAVehicleAndOpensAdd() throws Exception {
    BindVehicleActivity list = vehicles(user("13600000001", "闽A12345", "闽D88888")).get();
    View rows = list.findViewById(R.id.recycle_view);
    // Each bound plate shows as a row with its unbind label.
    Robo.await("the vehicles", () -> Robo.texts(rows).equals("闽A  12345\n解绑\n闽D  88888\n解绑\n"));
    ((ViewGroup) Robo.withText(rows, "闽D  88888").getParent()).findViewById(R.id.tv_delete).performClick();
    Robo.await("the reload", () -> Robo.texts(rows).equals("闽A  12345\n解绑\n"));
    assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
    // The server must have dropped the binding, not only the list.
    assertNull(vehicle("13600000001", "闽D88888"));
    Robo.click(list.getWindow().getDecorView(), "添加车辆");
    Robo.next(AddVehicleActivity.class);
  }

  @Test
  public void aVehicleIsAddedWithTheProvincePickerThePlateKeyboardAndAColourOnceThePlateIsWhole() throws Exception {
    ActivityController<BindVehicleActivity> list = vehicles(user("13600000002"));
    // With no plates the list reports the empty state by toast.
    Robo.await("the empty list", () -> "暂无绑定车辆".equals(ShadowToast.getTextOfLatestToast()));
    Robo.click(list.get().getWindow().getDecorView(), "添加车辆");
    AddVehicleActivity add = Robo.next(AddVehicleActivity.class);
    tap(add, R.id.tv_city_name);
    // The province dialog closes after a pick and the tapped province becomes the label.
    Robo.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "苏");
    assertEquals("苏", ((TextView) add.findViewById(R.id.tv_city_name)).getText().toString());
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    // Six characters leave the plate one short of whole, so the save below is refused and the
    // screen stays open.
    key(add, "苏E1234");
    tap(add, R.id.btn_add_vehicle);
    Robo.await("the refusal", () -> "车牌号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(add.isFinishing());
    key(add, "5");
    // The yellow colour is stored as "1", as asserted after the save.
    tap(add, R.id.btn_yellow);
    tap(add, R.id.btn_add_vehicle);
    Robo.await("the save", add::isFinishing);
    assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    assertEquals("1", vehicle("13600000002", "苏E12345").colour);
    // Pausing and resuming the list makes it reload from the server, bringing in the new row.
    list.pause().resume();
    Robo.await("the new row", () -> Robo.withText(list.get().findViewById(R.id.recycle_view), "苏E  12345") != null);
  }

  @Test
  public void anEtcApplicationSendsTheFormThenFourCroppedPhotos() throws Exception {
    AddPersonalInfoActivity info = form("13600000004");
    fill(info, "张三", "350102199001011234", "13600000004", "闽A12345");
    // Four 500×400 photos go in, and each stored photo decodes as 320×320, so the app resizes
    // every upload to that square whatever the source size.
    for (int slot : SLOTS) photo(info, slot, 500, 400);
    // Once the last slot holds a photo, its hint label is hidden.
    assertEquals(View.INVISIBLE, info.findViewById(R.id.tv_license_back).getVisibility());
    tap(info, R.id.btn_commit);
    Robo.next(ETCOkActivity.class);
    assertTrue(info.isFinishing());
    Store.EtcApplication app = application("13600000004");
    assertEquals("张三 350102199001011234 13600000004 闽A12345", app.fullName + " " + app.idCard + " " + app.mobile + " " + app.plateNo);
    assertEquals("[1, 2, 3, 4]", app.photos.keySet().toString());
    for (Store.Part photo : app.photos.values()) {
      Bitmap b = BitmapFactory.decodeByteArray(photo.bytes, 0, photo.bytes.length);
      assertEquals("320x320", b.getWidth() + "x" + b.getHeight());
    }
  }

  @Test
  public void theServiceMapMarksTheOutletAndCentresOnIt() throws Exception {
    // The service button on ApplyETCActivity opens the outlet map.
    tap(apply("13600000005"), R.id.btn_etc_service);
    ETCMapActivity map = Robo.next(ETCMapActivity.class);
    AMap aMap = ((MapView) map.findViewById(R.id.mv_amap)).getMap();
    LatLng marker = aMap.getMapScreenMarkers().get(0).getPosition(), centre = aMap.getCameraPosition().target;
    // One marker, and the camera targets the marker's position at zoom 13.
    assertEquals("1 26.091964 119.305919 26.091964 119.305919 13.0", aMap.getMapScreenMarkers().size() + " " + marker.latitude
        + " " + marker.longitude + " " + centre.latitude + " " + centre.longitude + " " + aMap.getCameraPosition().zoom);
    assertNotNull(aMap.getMapScreenMarkers().get(0).getOptions().getIcon().getBitmap());
  }

  @Test
  public void theUploadChainStopsAtAFailedPhotoAndTheNextCommitResumesThere() throws Exception {
    AddPersonalInfoActivity info = form("13600000006");
    fill(info, "李四", "35010219900101123X", "13600000006", "闽A12345");
    String[] paths = new String[4];
    for (int i = 0; i < 4; i++) paths[i] = photo(info, SLOTS[i], 300, 300);
    // Truncating the third photo's file to zero bytes makes its upload empty, so the chain stops
    // there.
    new FileOutputStream(paths[2]).close(); // the third photo is lost: it uploads empty
    tap(info, R.id.btn_commit);
    Robo.await("the failed upload", () -> "行驶证正面上传失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
    // Only the photos before the failed one reached the server, and no next screen was started.
    assertEquals("[1, 2]", application("13600000006").photos.keySet().toString());
    assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    // After a commit starts, the form fields and the uploaded slots are locked against edits.
    assertFalse(info.findViewById(R.id.et_user_name).isEnabled());
    assertFalse(info.findViewById(SLOTS[1]).isClickable());
    // Retaking only the third photo is enough; the next commit resumes at that slot and finishes
    // the rest.
    photo(info, SLOTS[2], 300, 300);
    tap(info, R.id.btn_commit);
    Robo.next(ETCOkActivity.class);
    assertEquals("[1, 2, 3, 4]", application("13600000006").photos.keySet().toString());
  }

  @Test
  public void theFormIsCheckedInOrderAndARefusedApplicationIsSentAgain() throws Exception {
    AddPersonalInfoActivity info = form("13600000007");
    tap(info, R.id.btn_commit);
    // With every field empty, the name is checked first.
    assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
    // An ID of a single space counts as missing.
    fill(info, "王五", " ");
    tap(info, R.id.btn_commit);
    assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
    // "12345" passes the local ID check; it is refused only by the server further down.
    fill(info, "王五", "12345", "13600000007", "闽A12345");
    // A cancelled photo leaves the first slot empty, so its prompt comes next.
    photo(info, SLOTS[0], 0, 0);
    tap(info, R.id.btn_commit);
    assertEquals("请拍摄身份证正面", ShadowToast.getTextOfLatestToast());
    for (int i = 0; i < 3; i++) photo(info, SLOTS[i], 300, 300);
    tap(info, R.id.btn_commit);
    assertEquals("请拍摄行驶证反面", ShadowToast.getTextOfLatestToast());
    photo(info, SLOTS[3], 300, 300);
    tap(info, R.id.btn_commit);
    // The server refuses the bad ID and stores no application.
    Robo.await("the refusal", () -> "信息提交失败，请重新提交".equals(ShadowToast.getTextOfLatestToast()));
    assertNull(application("13600000007"));
    // Passing two texts replaces only the name and ID, keeping the phone and plate; the
    // resubmission then succeeds with the new ID.
    fill(info, "王五", "350102199001011234");
    tap(info, R.id.btn_commit);
    Robo.next(ETCOkActivity.class);
    assertEquals("350102199001011234", application("13600000007").idCard);
  }
}
