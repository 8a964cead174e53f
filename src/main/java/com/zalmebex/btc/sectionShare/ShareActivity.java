/*
 * Builds a four-page carousel of progress cards and shares the card on screen as an image.
 * onCreate restores State, starts loading the map and reloads any photo already chosen. onMapReady
 * then calls getData, which fetches challenge stats and then daily stats. After the next layout
 * pass it draws the route and snapshots the map, builds the carousel, applies the distance unit
 * and loads the avatar. The carousel adapter reads the shared fields stats, userDistances, avatar,
 * photo and mapSnapshot each time it repopulates. Camera, gallery and avatar results update those
 * fields and refresh the carousel once it exists.
 */
package com.zalmebex.btc.sectionShare;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.zalmebex.btc.BTCFragmentActivity;
import com.zalmebex.btc.R;
import com.zalmebex.btc.api.base.VolleySingleton;
import com.zalmebex.btc.api.resources.UsersResource;
import com.zalmebex.btc.data.Distance;
import com.zalmebex.btc.data.Stats;
import com.zalmebex.btc.data.UserDistance;
import com.zalmebex.btc.databinding.ActivityShareBinding;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.sectionSettings.AvatarActivity;
import com.zalmebex.btc.support.DrawHelper;
import com.zalmebex.btc.support.Helpers;
import com.zalmebex.btc.support.ImageHelper;
import com.zalmebex.btc.support.ImageIntentHelpers;
import com.zalmebex.btc.support.Logger;
import com.zalmebex.btc.support.MapHandler;
import com.zalmebex.btc.support.PermissionsHelper;
import com.zalmebex.btc.support.Preferences;
import com.zalmebex.btc.support.ShareHelper;
import com.zalmebex.btc.ui.ShareProgressView;
import com.zalmebex.btc.ui.ShareProgressView1;
import com.zalmebex.btc.ui.ShareProgressView2;
import com.zalmebex.btc.ui.ShareProgressView3;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ShareActivity extends BTCFragmentActivity implements OnMapReadyCallback {
  /**
   * Request codes passed to startActivityForResult and matched in onActivityResult; CAMERA_REQUEST
   * and GALLERY_REQUEST are also kept in state.currentPhotoType so loadBitmap knows how to open
   * the photo, and NO_REQUEST means no photo has been chosen.
   */
  public static int NO_REQUEST = 0;
  public static int CAMERA_REQUEST = 1;
  public static int GALLERY_REQUEST = 2;
  public static int CHANGE_PICTURE_REQUEST = 3;

  /**
   * Card views cached by carousel index (0 to 3), so every repopulate reuses the same view and
   * share() can fetch the card currently shown.
   */
  private final HashMap<Integer, ShareProgressView> shareProgressViews = new HashMap<>();

  private ActivityShareBinding binding;
  /**
   * Becomes true only at the end of prepareCarousel; result handlers and the avatar callback check
   * it so they refresh the carousel only once an adapter is set.
   */
  private boolean carouselReady;
  private Stats stats;
  private ArrayList<UserDistance> userDistances;
  /**
   * All three start null and are read by populate; a card drawn before they load gets null and is
   * redrawn on the next refresh.
   */
  private Bitmap avatar, photo, mapSnapshot;
  /**
   * Once the photo bubble is dismissed, onNewItem stops showing it again on the photo pages.
   */
  private boolean bubblePhotoDismissed = false;
  private boolean bubbleProfilePhotoDismissed = false;
  private GoogleMap googleMap;

  /**
   * Holds the values that survive recreation; see State.save and the Bundle constructor.
   */
  public State state;

  public static void start(Activity context) {
    Intent intent = new Intent(context, ShareActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = ActivityShareBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    // A non-null bundle means recreation, so page, unit and photo source come back from the saved
    // keys instead of the defaults.
    if (savedInstanceState != null) {
      state = new State(savedInstanceState);
    } else {
      state = new State();
    }

    //region Event Listeners
    binding.buttonClose.setOnClickListener(v -> finish());
    //endregion

    //region Init UI & Data
    ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapFragmentContainer)).getMapAsync(this);
    // Only the photo's source type and Uri are saved, not the bitmap itself, so after recreation
    // the photo is reopened here; on a fresh start currentPhotoType is NO_REQUEST and nothing
    // loads.
    loadBitmap();
    //endregion
  }

  @Override
  public void onResume() {
    super.onResume();
    ShareHelper.handleOnResume(this);
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // Writes State after the superclass so the page, unit and photo source are restored in
    // onCreate.
    state.save(outState);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Every branch needs RESULT_OK, so a cancelled camera or picker leaves the previous photo and
    // Uri in place.
    if (resultCode == RESULT_OK) {
      // Camera
      if (requestCode == CAMERA_REQUEST) {
        // Drops the read/write grants that setProviderPermissions gave to camera apps for the
        // FileProvider Uri, now that capture is done.
        removeProviderPermissions(state.photoFileUri);

        state.currentPhotoType = CAMERA_REQUEST;
        // Swaps the content Uri for the plain file form saved in startCamera, so loadBitmap can
        // open the file by path; for example "file:/x/camera_5.jpg" gives getPath()
        // "/x/camera_5.jpg".
        state.photoFileUri = Uri.parse(state.photoFilePath);
        loadBitmap();

        if (photo != null) {
          // Asks the media scanner to index the new picture by its file path; the completion
          // callback does nothing.
          MediaScannerConnection.scanFile(ShareActivity.this, new String[] { state.photoFileUri.getPath() }, null, (path, uri) -> {
          });
          if (carouselReady) {
            binding.carousel.refresh();
          }
        }
      }

      // Gallery
      if (requestCode == GALLERY_REQUEST && data != null && data.getData() != null) {
        state.currentPhotoType = GALLERY_REQUEST;
        state.photoFileUri = data.getData();
        loadBitmap();

        // Keeps only the read/write grant bits from the result, then takes a persistable grant so
        // the Uri can still be opened when onCreate reloads it after recreation.
        final int takeFlags = data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        getContentResolver().takePersistableUriPermission(state.photoFileUri, takeFlags);

        if (photo != null && carouselReady) {
          binding.carousel.refresh();
        }
      }

      // Change Picture
      if (requestCode == CHANGE_PICTURE_REQUEST && resultCode == RESULT_OK) {
        // The avatar may have changed in AvatarActivity, so it is downloaded again, and RESULT_OK
        // is passed on to whoever started this screen.
        refreshAvatar();
        setResult(RESULT_OK);
      }
    }
  }

  @Override
  public void onMapReady(GoogleMap googleMap) {
    this.googleMap = googleMap;
    // Data loading waits for the map because prepareMap draws on googleMap.
    getData();
  }

  private void toggleProgress(boolean on) {
    // INVISIBLE rather than GONE keeps the content in the layout, with its size, while the
    // progress bar shows.
    binding.contentContainer.setVisibility(on ? View.INVISIBLE : View.VISIBLE);
    binding.progressBar.setVisibility(on ? View.VISIBLE : View.GONE);
  }

  /**
   * Opens two separate streams on the same source for resizeImage: the file path for a camera
   * photo, the content resolver and a null path for a gallery photo. On IOException the error is
   * logged and photo keeps its previous value.
   */
  private void loadBitmap() {
    try {
      if (state.currentPhotoType == CAMERA_REQUEST) {
        File file = new File(state.photoFileUri.getPath());
        photo = ImageIntentHelpers.resizeImage(new FileInputStream(file), new FileInputStream(file),
          state.photoFileUri.getPath());
      } else if (state.currentPhotoType == GALLERY_REQUEST) {
        photo = ImageIntentHelpers.resizeImage(getContentResolver().openInputStream(state.photoFileUri),
          getContentResolver().openInputStream(state.photoFileUri), null);
      }
    } catch (IOException e) {
      Logger.error(e);
    }
  }


  /**
   * The two requests are chained: daily stats are asked for only after challenge stats arrive, and
   * a failure in either one closes the screen. The progress bar stays up until refreshAvatar hides
   * it.
   */
  public void getData() {
    toggleProgress(true);

    UsersResource.getCurrentChallengeStats(ShareActivity.this, stats -> {
      this.stats = stats;
      UsersResource.getUserDailyStats(ShareActivity.this, userDistances -> {
        this.userDistances = userDistances;
        prepareButtons();
        // Posting to motionLayout runs the setup after a layout pass, when prepareCarousel can
        // read motionLayout's measured width and height.
        binding.motionLayout.post(() -> {
          prepareMap(); // Draw the route and snapshot the map
          prepareCarousel();
          // Applies the restored or default unit (FOOTSTEPS), which also refreshes the cards just
          // built.
          setDistanceType(state.distanceType);
          refreshAvatar();
        });
      }, volleyError -> finish());
    }, volleyError -> finish());
  }

  /**
   * Wires the unit, share, photo and avatar buttons and decides whether the first-run tutorial
   * bubbles stay visible.
   */
  private void prepareButtons() {
    // Distance unit selection
    binding.buttonSteps.setOnClickListener(v -> setDistanceType(Distance.Type.FOOTSTEPS));
    binding.buttonKm.setOnClickListener(v -> setDistanceType(Distance.Type.KILOMETRES));
    binding.buttonMiles.setOnClickListener(v -> setDistanceType(Distance.Type.MILES));

    binding.buttonShare.setOnClickListener(v -> share());

    binding.buttonPhoto.setOnClickListener(v -> {
      if (binding.bubblePhoto.getVisibility() == View.VISIBLE) {
        hideBubblePhoto();
      }

      // The item index picked in the dialog follows this order: 0 opens the camera, 1 the gallery.
      CharSequence[] options = { "From Camera", "From Gallery" };

      AlertDialog.Builder builder = new AlertDialog.Builder(ShareActivity.this);
      builder.setTitle("Choose an option");
      builder.setItems(options, (dialog, item) -> {
        switch (item) {
          case 0:
            startCamera();
            break;
          case 1:
            // Only the gallery path asks for READ_EXTERNAL_STORAGE; a refusal shows the denied
            // dialog for the storage group and no picker opens.
            permissionsHelper.handlePermissionActivity(Manifest.permission.READ_EXTERNAL_STORAGE, new PermissionsHelper.PermissionsHandlerListener() {
              @Override
              public void permissionAccepted(boolean shownPermissionDialog) {
                startGallery();
              }

              @Override
              public void permissionDenied() {
                permissionsHelper.showPermissionDeniedDialog(Manifest.permission_group.STORAGE);
              }
            });
            break;
        }
      });
      builder.show();
    });

    binding.buttonProfilePhoto.setOnClickListener(v -> {
      if (binding.bubbleProfilePhoto.getVisibility() == View.VISIBLE) {
        hideBubbleProfilePhoto();
      }
      Intent intent = new Intent(this, AvatarActivity.class);
      // The result comes back as CHANGE_PICTURE_REQUEST, which reloads the avatar.
      startActivityForResult(intent, CHANGE_PICTURE_REQUEST);
    });

    // On first run of this features, show information bubbles
    if (Preferences.getShareTutorialSeen(this)) {
      // Order matters: hideBubblePhoto makes the profile bubble visible, so the profile bubble
      // must be hidden after it or it would stay on screen.
      hideBubblePhoto();
      hideBubbleProfilePhoto();
    } else {
      // The bubbles run in sequence: dismissing the photo bubble reveals the profile bubble, and
      // dismissing that one marks the tutorial as seen.
      binding.bubbleProfilePhoto.setOnClickListener(v -> hideBubbleProfilePhoto());
      binding.bubblePhoto.setOnClickListener(v -> hideBubblePhoto());
    }
  }

  private void hideBubbleProfilePhoto() {
    bubbleProfilePhotoDismissed = true;
    binding.bubbleProfilePhoto.setVisibility(View.GONE);
    // This is the only place the tutorial flag is set, so the bubbles return on later visits until
    // the profile bubble is dismissed.
    Preferences.setShareTutorialSeen(this, true);
  }

  private void hideBubblePhoto() {
    bubblePhotoDismissed = true;
    binding.bubblePhoto.setVisibility(View.GONE);
    binding.bubbleProfilePhoto.setVisibility(View.VISIBLE);
  }

  /**
   * Works out card sizes from the measured motionLayout, so it must run after layout. Width is
   * motionLayout width times the dimension's fraction, for example 1080 × 0.8 = 864 px. Height is
   * the smaller of 400 dp in pixels and motionLayout height, for example min(1100, 900) = 900.
   */
  private void prepareCarousel() {
    TypedValue typedValue = new TypedValue();
    getResources().getValue(R.dimen.activityShareCardMainWidthPercent, typedValue, true);
    final int mainCardWidth = (int) (binding.motionLayout.getWidth() * typedValue.getFloat());
    final int mainCardHeight = Math.min((int) DrawHelper.dpToPixels(this, 400), binding.motionLayout.getHeight());

    //region Data + View Holder
    binding.carousel.setAdapter(new Carousel.Adapter() {
      //region Getters
      // count() = Data.Size(), populate() = View Holder, onNewItem() = Data Changer
      @Override
      public int count() {
        // Four pages: 0 is the personal and team summary, 1 and 2 are photo cards in two flavours,
        // and 3 is the team card with the map snapshot.
        return 4;
      }
      //endregion

      //region View Manipulation
      @Override
      public void populate(View view, int index) {
        ShareProgressView shareProgressView = null;

        FrameLayout frameLayout = (FrameLayout) view;
        // Clears whatever card last used this frame; a cached card is also detached from its old
        // parent first, because Android lets a view have only one parent.
        frameLayout.removeAllViews();

        if (index == 0) { // Page 1
          // Retrieve progress view
          if (shareProgressViews.containsKey(index)) {
            shareProgressView = shareProgressViews.get(index);
            if (shareProgressView.getParent() != null) {
              ((ViewGroup) shareProgressView.getParent()).removeView(shareProgressView);
            }
          } else {
            shareProgressView = new ShareProgressView1(ShareActivity.this);
            shareProgressViews.put(index, shareProgressView);
          }

          // Add progress view to screen
          final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
          shareProgressView.setLayoutParams(params);
          frameLayout.addView(shareProgressView);

          // Set distance type text for children
          String unitText = state.distanceType == Distance.Type.FOOTSTEPS ? "Steps" : state.distanceType == Distance.Type.KILOMETRES ? "KM" : "Miles";
          String distanceMine = state.distanceType == Distance.Type.FOOTSTEPS ? stats.distance.footstepsFormatted()  : stats.distance.getReadableText(state.distanceType, false);
          String distanceTeam = state.distanceType == Distance.Type.FOOTSTEPS ? stats.teamDistance.footstepsFormatted() : stats.teamDistance.getReadableText(state.distanceType, false);
          // Team share of the route: team metres divided by the route's total metres, times 100,
          // rounded and given a percent sign.
          String percentTeam = Math.round((stats.teamDistance.meters / MainControlObject.challenge.route.totalDistance.meters * 100.0)) + "%";

          ((ShareProgressView1) shareProgressView).setData(
            mainCardWidth, mainCardHeight,
            "My " + unitText,        distanceMine,
            "My Team's " + unitText, distanceTeam,
            "My Team's Progress",    percentTeam,
            avatar
          );
        } else if (index == 1 || index == 2) { // Pages 2 and 3
          // Retrieve progress view
          if (shareProgressViews.containsKey(index)) {
            shareProgressView = shareProgressViews.get(index);
            if (shareProgressView.getParent() != null) {
              ((ViewGroup) shareProgressView.getParent()).removeView(shareProgressView);
            }
          } else {
            shareProgressView = new ShareProgressView2(ShareActivity.this);
            shareProgressViews.put(index, shareProgressView);
          }

          // Add progress view to screen
          final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
          shareProgressView.setLayoutParams(params);
          frameLayout.addView(shareProgressView);

          // Add data to children
          String unitText = state.distanceType == Distance.Type.FOOTSTEPS ? "Steps" : state.distanceType == Distance.Type.KILOMETRES ? "KM" : "Miles";
          // Uses the last entry of userDistances as today's distance, so the list must not be
          // empty; get(size - 1) throws on an empty list.
          String distanceDay = state.distanceType == Distance.Type.FOOTSTEPS ? userDistances.get(userDistances.size() - 1).value.footstepsFormatted() : userDistances.get(userDistances.size() - 1).value.getReadableText(state.distanceType, false);
          String myDistance = state.distanceType == Distance.Type.FOOTSTEPS ? stats.distance.footstepsFormatted() : stats.distance.getReadableText(state.distanceType, false);
          String dayCount = String.valueOf(MainControlObject.challenge.getTotalChallengeDays());
          ((ShareProgressView2) shareProgressView).setData(index == 1 ? ShareProgressView2.Flavour.SPEECH_BUBBLE : ShareProgressView2.Flavour.TEXT, mainCardWidth, mainCardHeight,
            "Day", dayCount,
            index == 1 ? (unitText + " Today").toLowerCase(Locale.getDefault()) : unitText + " Today", distanceDay,
            "Total", myDistance,
            avatar, photo
          );
        } else if (index == 3) { // Page 4
          // Retrieve progress view
          if (shareProgressViews.containsKey(index)) {
            shareProgressView = shareProgressViews.get(index);
            if (shareProgressView.getParent() != null) {
              ((ViewGroup) shareProgressView.getParent()).removeView(shareProgressView);
            }
          } else {
            shareProgressView = new ShareProgressView3(ShareActivity.this);
            shareProgressViews.put(index, shareProgressView);
          }

          // Add progress view to screen
          final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
          shareProgressView.setLayoutParams(params);
          frameLayout.addView(shareProgressView);

          // Prepare data
          String unitText = state.distanceType == Distance.Type.FOOTSTEPS ? "steps" : state.distanceType == Distance.Type.KILOMETRES ? "km" : "miles";
          String distanceTeam = state.distanceType == Distance.Type.FOOTSTEPS ? stats.teamDistance.footstepsFormatted() : stats.teamDistance.getReadableText(state.distanceType, false);
          // Route progress as a fraction; a null challenge total is replaced by a new Distance.
          // The rounded percent follows, for example 0.376 × 100 = 37.6, which rounds to "38%".
          float progressPoint = (float) (((MainControlObject.challenge.totalDistance != null ? MainControlObject.challenge.totalDistance : new Distance()).meters) / MainControlObject.challenge.route.totalDistance.meters);
          String progressPercent = Math.round(progressPoint * 100) + "%";

          ((ShareProgressView3) shareProgressView).setData(mainCardWidth, mainCardHeight,
            MainControlObject.userTeam != null ? MainControlObject.userTeam.title : "", "Distance",
            distanceTeam + " " + unitText,
            "Leaderboard", Helpers.formatPosition(stats.teamPosition) + " of " + stats.totalTeams,
            progressPoint, progressPercent, mapSnapshot
          );
        }
      }
      //endregion

      //region UI Events
      @Override
      public void onNewItem(int index) {
        // Stores the page for saving, and shows the photo button, plus the bubble if it was never
        // dismissed, only on pages 1 and 2.
        state.currentPage = index;
        binding.buttonPhoto.setVisibility(index == 1 || index == 2 ? View.VISIBLE : View.GONE);
        binding.bubblePhoto.setVisibility((index == 1 || index == 2) && !bubblePhotoDismissed ? View.VISIBLE : View.GONE);
      }
      //endregion
    });
    //endregion

    binding.carousel.refresh();
    // Restores the saved page; a fresh start opens on page 1, the first photo card.
    binding.carousel.jumpToIndex(state.currentPage);

    binding.motionLayout.setVisibility(View.VISIBLE);

    // Set last, so refreshes from other callbacks only happen once the adapter and page are in
    // place.
    carouselReady = true;
  }

  private void prepareMap() {
    // The route for the team distance is drawn asynchronously, and the snapshot is taken only
    // after it finishes, so the image includes the route. Page 3 shows no map until the refresh on
    // the next line.
    MapHandler.drawRouteAsync(ShareActivity.this, googleMap, stats.teamDistance, () -> {
      // Snapshot the map once the route is drawn
      googleMap.snapshot(snapshot -> {
        mapSnapshot = snapshot;
        binding.carousel.refresh();
      });
    });
  }

  private void refreshAvatar() {
    // With the default avatar nothing is downloaded, avatar stays null, and the progress bar is
    // hidden at once.
    if (MainControlObject.user.avatarDefault) {
      toggleProgress(false);
    } else {
      // 79 dp is used both as the requested image size and as the size of the circular crop.
      int sizePx = (int) DrawHelper.dpToPixels(this, 79);

      // Also refresh avatar data used by the share cards
      try {
        VolleySingleton.getInstance(this).getImageLoader().get(MainControlObject.user.avatarMain, new ImageLoader.ImageListener() {
          @Override
          public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
            // ImageLoader can report first with a null bitmap when the image is not cached yet;
            // those calls are skipped, so the progress bar hides only once a real bitmap arrives.
            if (response.getBitmap() != null) {
              avatar = ImageHelper.sliceBitmapCircular(response.getBitmap(), sizePx);
              if (carouselReady) {
                binding.carousel.refresh();
              }
              toggleProgress(false);
            }
          }

          @Override
          public void onErrorResponse(VolleyError e) {
            // A failed avatar download closes the screen, just like a failed stats request.
            finish();
          }
        }, sizePx, sizePx);
      } catch (Exception e) {
        Logger.error(e);
      }
    }
  }

  /**
   * Stores the unit, draws the selected button in opaque white and bold and the other two in
   * translucent white and regular, then redraws every card in the new unit.
   */
  private void setDistanceType(Distance.Type distanceType) {
    state.distanceType = distanceType;
    binding.buttonSteps.setTextColor(Color.parseColor(distanceType == Distance.Type.FOOTSTEPS    ? "#FFFFFFFF" : "#B6FFFFFF"));
    binding.buttonKm.setTextColor(Color.parseColor(distanceType == Distance.Type.KILOMETRES ? "#FFFFFFFF" : "#B6FFFFFF"));
    binding.buttonMiles.setTextColor(Color.parseColor(distanceType == Distance.Type.MILES    ? "#FFFFFFFF" : "#B6FFFFFF"));
    binding.buttonSteps.setTypeface(ResourcesCompat.getFont(this, distanceType == Distance.Type.FOOTSTEPS    ? R.font.bariol_bold : R.font.bariol_regular));
    binding.buttonKm.setTypeface(ResourcesCompat.getFont(this,    distanceType == Distance.Type.KILOMETRES ? R.font.bariol_bold : R.font.bariol_regular));
    binding.buttonMiles.setTypeface(ResourcesCompat.getFont(this, distanceType == Distance.Type.MILES    ? R.font.bariol_bold : R.font.bariol_regular));
    binding.carousel.refresh();
  }

  /**
   * Grants read and write on the Uri to every app that can handle the capture intent, so the
   * camera app can write into the FileProvider location.
   */
  private void setProviderPermissions(Intent intent, Uri uri) {
    List<ResolveInfo> resolvedIntentActivities = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
    for (ResolveInfo resolvedIntentInfo : resolvedIntentActivities) {
      String packageName = resolvedIntentInfo.activityInfo.packageName;
      grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }
  }

  private void removeProviderPermissions(Uri uri) {
    revokeUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
  }

  private void startCamera() {
    // Prepare file URI
    final String storageState = Environment.getExternalStorageState();
    // The capture target is on external storage, so capture is cancelled with a dialog unless it
    // is mounted.
    if (!storageState.equals(Environment.MEDIA_MOUNTED)) {
      Helpers.showOneButtonDialog(ShareActivity.this, "No SD Card", "Your SD card is not installed. You need this to take pictures.");
      return;
    }

    // Determine Uri of camera image to save.
    File imageFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "camera" + "_" + System.currentTimeMillis() + ".jpg");
    // Two forms are kept: the "file:" path, which onActivityResult turns back into a Uri for
    // reading, and the content Uri given to the camera app as EXTRA_OUTPUT.
    this.state.photoFilePath = "file:" + imageFile.getAbsolutePath();
    this.state.photoFileUri = FileProvider.getUriForFile(ShareActivity.this, "com.zalmebex.btc.provider", imageFile);

    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    setProviderPermissions(intent, this.state.photoFileUri);
    intent.putExtra(MediaStore.EXTRA_OUTPUT, this.state.photoFileUri);
    startActivityForResult(intent, CAMERA_REQUEST);
  }

  private void startGallery() {
    // ACTION_OPEN_DOCUMENT returns a document Uri, which lets onActivityResult take a persistable
    // permission on it.
    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
    intent.addCategory(Intent.CATEGORY_OPENABLE);
    intent.setType("image/*");
    startActivityForResult(intent, GALLERY_REQUEST);
  }

  private void share() {
    // Looks up the card for the visible index; there is none until populate has run for it, and
    // then nothing is shared.
    ShareProgressView shareProgressView = shareProgressViews.get(binding.carousel.getCurrentIndex());

    if (shareProgressView == null) return;

    // The card renders its own share image; a null image shares nothing.
    Bitmap image = shareProgressView.getImageShare();
    if (image != null) {
      ShareHelper.shareBitmap(this, image, "Sharing my progress from #bigteamchallenge");
    }
  }

  /**
   * Page, unit and photo source that must outlive recreation; the bitmaps themselves are rebuilt
   * from these values.
   */
  private static class State {
    /**
     * Defaults to page 1, the first photo card.
     */
    private int currentPage = 1;
    private Distance.Type distanceType = Distance.Type.FOOTSTEPS;
    private int currentPhotoType = NO_REQUEST;

    private Uri photoFileUri;
    /**
     * Camera photos only: the "file:" form of the capture path, turned into photoFileUri once the
     * capture succeeds.
     */
    private String photoFilePath;

    private State() {}

    private State(Bundle savedInstanceState) {
      currentPage = savedInstanceState.getInt("currentPage");
      // The keys must match save; valueOf throws if the stored name is not a Distance.Type
      // constant.
      distanceType = Distance.Type.valueOf(savedInstanceState.getString("distanceType"));
      currentPhotoType = savedInstanceState.getInt("currentPhotoType");
      photoFileUri = savedInstanceState.getParcelable("photoFileUri");
      photoFilePath = savedInstanceState.getString("photoFilePath");
    }

    private void save(Bundle bundle) {
      // Stores the unit by enum name, so the Bundle constructor can read it back with valueOf.
      bundle.putInt("currentPage", currentPage);
      bundle.putString("distanceType", distanceType.name());
      bundle.putInt("currentPhotoType", currentPhotoType);
      bundle.putParcelable("photoFileUri", photoFileUri);
      bundle.putString("photoFilePath", photoFilePath);
    }
  }
}
