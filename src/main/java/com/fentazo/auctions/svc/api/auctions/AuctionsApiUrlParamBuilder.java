package com.fentazo.auctions.svc.api.auctions;

import android.net.Uri;
import android.text.TextUtils;

import com.fentazo.auctions.svc.BooleanQueryValue;
import com.fentazo.auctions.svc.OrderByField;
import com.fentazo.auctions.svc.OrderValue;
import com.fentazo.auctions.svc.node.Fieldset;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Adds query parameters to an API URL. The parameters already in the URL stay in their order; a
 * parameter set again replaces the old value. The first orderBy replaces the URL's order_by and
 * each further one adds a sort key to it ("auction_date asc,lot_number asc").
 */
public class AuctionsApiUrlParamBuilder {
  private static final String ORDER_BY = "order_by";

  private final Uri mUri;
  private final Map<String, String> mParams = new LinkedHashMap<>();
  private boolean mIsOrdered;

  public AuctionsApiUrlParamBuilder(String url) {
    mUri = Uri.parse(url);
    for (String name : mUri.getQueryParameterNames()) {
      mParams.put(name, mUri.getQueryParameter(name));
    }
  }

  public AuctionsApiUrlParamBuilder addParameter(String name, String value) {
    mParams.put(name, value);
    return this;
  }

  public AuctionsApiUrlParamBuilder setWatched(BooleanQueryValue watched) {
    return addParameter("watched", watched.toString());
  }

  public AuctionsApiUrlParamBuilder orderBy(OrderByField field, OrderValue order) {
    String key = field + " " + order;
    key = mIsOrdered ? mParams.get(ORDER_BY) + "," + key : key;
    mIsOrdered = true;
    return addParameter(ORDER_BY, key);
  }

  public AuctionsApiUrlParamBuilder setOffset(int offset) {
    return addParameter("offset", String.valueOf(offset));
  }

  public AuctionsApiUrlParamBuilder setPageSize(int pageSize) {
    return addParameter("page_size", String.valueOf(pageSize));
  }

  public AuctionsApiUrlParamBuilder goToLot(String lotNumber) {
    return addParameter("go_to_lot", lotNumber);
  }

  public AuctionsApiUrlParamBuilder setFieldset(List<Fieldset> fieldsets) {
    return addParameter("fieldset", TextUtils.join(",", fieldsets));
  }

  public String build() {
    Uri.Builder builder = mUri.buildUpon().clearQuery();
    for (Map.Entry<String, String> param : mParams.entrySet()) {
      builder.appendQueryParameter(param.getKey(), param.getValue());
    }
    return builder.build().toString();
  }
}
