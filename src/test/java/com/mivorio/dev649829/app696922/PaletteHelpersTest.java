/*
 * Covers the palette pipeline: PaletteStreamDecoder turns an image or a stored palette into a
 * Palette, and PaletteStreamEncoder writes one out. It also covers PaletteTarget, which passes a
 * loaded palette to its listener, and the manifest's Glide module, which sets the decode format.
 * Images are 64×64 JPEGs built in memory with two coloured halves; a stored palette starts with a
 * 0 byte and goes back through the same decoder.
 */
package com.mivorio.dev649829.app696922;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.module.ManifestParser;
import com.bumptech.glide.request.target.SizeReadyCallback;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PaletteHelpersTest {
  private final Context context = RuntimeEnvironment.getApplication();
  /**
   * The decoder gets both a serialized-palette decoder and Glide's stream bitmap decoder, so one
   * decode call accepts either stored palettes or images.
   */
  private final PaletteStreamDecoder decoder =
      new PaletteStreamDecoder(new PaletteSerializedDecoder(), new StreamBitmapDecoder(context));

  /** A JPEG whose halves are the two colours. */
  private static byte[] jpeg(int left, int right) {
    Bitmap half = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(half);
    canvas.drawColor(left);
    // The clip limits the second fill to the right half, x from 32 to 64, so the left half keeps
    // the first colour.
    canvas.clipRect(32, 0, 64, 64);
    canvas.drawColor(right);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // Quality 95 keeps both colours close to the values drawn.
    half.compress(Bitmap.CompressFormat.JPEG, 95, out);
    return out.toByteArray();
  }

  @SuppressWarnings("unchecked")
  private Palette decode(byte[] bytes) throws IOException {
    // Asks for 64×64, the image's own size, and unwraps the resource to its Palette.
    return ((Resource<Palette>) decoder.decode(new ByteArrayInputStream(bytes), 64, 64)).get();
  }

  private static byte[] encode(Palette palette) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // encode must report success, because the written bytes are what the later decode calls read
    // back.
    assertTrue(new PaletteStreamEncoder(new PaletteSerializedEncoder())
        .encode(new SimpleResource<>(palette), out));
    return out.toByteArray();
  }

  @Test
  public void imageBecomesPaletteForTheEightTargets() throws IOException {
    Palette palette = decode(jpeg(Color.rgb(200, 30, 30), Color.rgb(30, 60, 200)));
    assertFalse(palette.getSwatches().isEmpty());
    // The palette must carry exactly the eight PaletteTargets, in this order, and no other
    // targets.
    assertEquals(Arrays.asList(PaletteTargets.FIRST, PaletteTargets.SECOND, PaletteTargets.THIRD,
        PaletteTargets.FOURTH, PaletteTargets.FIFTH, PaletteTargets.SIXTH, PaletteTargets.SEVENTH,
        PaletteTargets.EIGHTH), palette.getTargets());
  }

  @Test
  public void greyScaleImageIsBuiltAgainWithoutFilters() throws IOException {
    // Black and white are both rejected by the default filter.
    Palette palette = decode(jpeg(Color.BLACK, Color.WHITE));
    // Because the default filter drops both colours, a non-empty result depends on the decoder
    // building the palette again without filters.
    assertFalse(palette.getSwatches().isEmpty());
  }

  @Test
  public void storedPaletteReadsBackTheSame() throws IOException {
    Palette palette = decode(jpeg(Color.rgb(200, 30, 30), Color.rgb(30, 60, 200)));
    byte[] stored = encode(palette);
    // The foreign case below also writes this 0 byte first, so there it is the object that follows
    // which must be rejected.
    assertEquals(0, stored[0]);
    Palette read = decode(stored);
    assertEquals(String.valueOf(palette.getSwatches()), String.valueOf(read.getSwatches()));
    assertEquals(palette.getTargets(), read.getTargets());
    // Each target must map to the same swatch after the round trip, not only the swatch list as a
    // whole.
    for (Target target : palette.getTargets()) {
      assertEquals(String.valueOf(palette.getSwatchForTarget(target)), String.valueOf(read.getSwatchForTarget(target)));
    }
  }

  @Test
  public void truncatedOrForeignStoredPaletteCannotBeRead() throws IOException {
    byte[] stored = encode(decode(jpeg(Color.rgb(200, 30, 30), Color.rgb(30, 60, 200))));
    ByteArrayOutputStream foreign = new ByteArrayOutputStream();
    foreign.write(0);
    new java.io.ObjectOutputStream(foreign).writeObject("not a palette");
    // Two bad inputs, half of the stored bytes and a 0 byte followed by a serialized String; both
    // must fail with the same IOException message.
    for (byte[] bytes : Arrays.asList(Arrays.copyOf(stored, stored.length / 2), foreign.toByteArray())) {
      try {
        decode(bytes);
        // Reaching fail() means the bad input decoded without an error.
        fail();
      } catch (IOException e) {
        assertEquals("Cannot read palette", e.getMessage());
      }
    }
  }

  @Test
  public void targetHandsPaletteToListenerAndAsksOriginalSize() {
    final Palette[] got = new Palette[1];
    PaletteTarget target = new PaletteTarget(new PaletteListener() {
      @Override
      public void onPaletteReady(Palette palette) {
        got[0] = palette;
      }
    });
    final int[] size = new int[2];
    target.getSize(new SizeReadyCallback() {
      @Override
      public void onSizeReady(int width, int height) {
        size[0] = width;
        size[1] = height;
      }
    });
    // SIZE_ORIGINAL asks Glide for the resource at its full size, not scaled to a view.
    assertEquals(com.bumptech.glide.request.target.Target.SIZE_ORIGINAL, size[0]);
    assertEquals(com.bumptech.glide.request.target.Target.SIZE_ORIGINAL, size[1]);
    Palette palette = Palette.from(Arrays.asList(new Palette.Swatch(Color.RED, 1)));
    target.onResourceReady(palette, null);
    assertSame(palette, got[0]);
    got[0] = null;
    // With the listener field cleared, a delivery must be dropped without reaching the old
    // listener.
    target.listener = null;
    target.onResourceReady(palette, null);
    assertNull(got[0]);
  }

  @Test
  public void glideFindsTheConfigurationInTheManifest() throws Exception {
    List<GlideModule> modules = new ManifestParser(context).parse();
    // The manifest metadata must declare exactly one GlideModule.
    assertEquals(1, modules.size());
    GlideBuilder builder = new GlideBuilder(context);
    modules.get(0).applyOptions(context, builder);
    // The format is read from GlideBuilder's private decodeFormat field by reflection, so a Glide
    // build without that field fails here with NoSuchFieldException.
    Field format = GlideBuilder.class.getDeclaredField("decodeFormat");
    format.setAccessible(true);
    assertEquals(DecodeFormat.PREFER_ARGB_8888, format.get(builder));
  }
}
