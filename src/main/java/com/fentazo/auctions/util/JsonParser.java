package com.fentazo.auctions.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Array;
import java.nio.charset.StandardCharsets;

/**
 * The one Gson of the app: JSON field names are the nodes' field names, dates are ISO 8601.
 */
public class JsonParser {
  private static final JsonParser sInstance = new JsonParser();

  private final Gson mGson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").create();

  public static JsonParser getInstance() {
    return sInstance;
  }

  /**
   * Reads the whole stream and closes it.
   */
  public <T> T fromJson(InputStream stream, Class<T> type) {
    try (Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
      return mGson.fromJson(reader, type);
    } catch (IOException e) {
      throw new JsonIOException(e);
    }
  }

  public <T> T fromJson(String json, Class<T> type) {
    return mGson.fromJson(json, type);
  }

  public <T> T fromJson(JsonElement json, Class<T> type) {
    return mGson.fromJson(json, type);
  }

  public String toJson(Object object) {
    return mGson.toJson(object);
  }

  /**
   * A creator for nodes that write their JSON as their only parcel value.
   */
  public <T> Parcelable.Creator<T> parcelCreator(final Class<T> type) {
    return new Parcelable.Creator<T>() {
      @Override
      public T createFromParcel(Parcel in) {
        return fromJson(in.readString(), type);
      }

      @SuppressWarnings("unchecked")
      @Override
      public T[] newArray(int size) {
        return (T[]) Array.newInstance(type, size);
      }
    };
  }
}
