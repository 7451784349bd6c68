/*
 * Part of the stand-in for the auctions API (see AuctionsStandIn): the whole state, kept in
 * memory and loaded from seed.json. Every answer is computed from it. Another side of the
 * stand-in (such as the realtime socket) extends this class and shares its lock (the instance).
 */
package com.fentazo.auctions.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class StandInState {
    public static final String SESSION_ERROR = "invalid_session";
    /** A bid on a timed lot this close to its end extends its group's end to this far from now. */
    public static final long SOFT_CLOSE_MINUTES = 2;

    /** An answer other than success: the HTTP status, the error code and its message. */
    public static class ApiError extends RuntimeException {
        public final int status;
        public final String code;

        public ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    public static class Account {
        public final String id;
        public final JsonObject details;
        public final Set<String> watched = new LinkedHashSet<>();
        public final Set<String> ndas = new LinkedHashSet<>();
        public final Map<String, JsonObject> registrations = new LinkedHashMap<>();
        public final List<JsonObject> savedSearches = new ArrayList<>();

        Account(String id, JsonObject details) {
            this.id = id;
            this.details = details;
        }
    }

    protected final Gson gson = new Gson();
    protected Instant started;
    protected final String apiKey;
    protected final String apiSecret;
    protected JsonArray categories;
    protected final Map<String, JsonObject> auctions = new LinkedHashMap<>();
    protected final Map<String, JsonObject> lots = new LinkedHashMap<>();
    /** Each lot's bids, oldest first; the last is the highest. */
    protected final Map<String, List<JsonObject>> bids = new HashMap<>();
    protected final Map<String, Account> accounts = new LinkedHashMap<>();
    protected final Map<String, Account> tokens = new HashMap<>();
    protected final Map<String, String> pushTokens = new HashMap<>();
    protected final Map<String, String> documentKeys = new HashMap<>();
    private final String mSeed;
    private int mNextId = 1;

    /**
     * Times in the seed are hours from the stand-in's start.
     */
    public StandInState(Reader seedReader) {
        JsonObject seed = gson.fromJson(seedReader, JsonObject.class);
        mSeed = seed.toString();
        apiKey = seed.get("api_key").getAsString();
        apiSecret = seed.get("api_secret").getAsString();
        load(seed);
    }

    /** Back to the seed, as if just started: the tests begin each from here. */
    public synchronized void reset() {
        for (Map<?, ?> map : new Map<?, ?>[]{auctions, lots, bids, accounts, tokens, pushTokens, documentKeys}) {
            map.clear();
        }
        load(gson.fromJson(mSeed, JsonObject.class));
    }

    private void load(JsonObject seed) {
        started = now().truncatedTo(ChronoUnit.SECONDS);
        categories = seed.getAsJsonArray("categories");
        for (JsonElement element : seed.getAsJsonArray("auctions")) {
            JsonObject auction = element.getAsJsonObject();
            for (String key : new String[]{"start_time", "end_time", "live_auction_start_time"}) {
                if (auction.has(key)) {
                    auction.addProperty(key, started.plus(auction.get(key).getAsLong(), ChronoUnit.HOURS).toString());
                }
            }
            auctions.put(auction.get("id").getAsString(), auction);
        }
        for (JsonElement element : seed.getAsJsonArray("lots")) {
            lots.put(element.getAsJsonObject().get("id").getAsString(), element.getAsJsonObject());
        }
        for (JsonElement element : seed.getAsJsonArray("accounts")) {
            JsonObject details = element.getAsJsonObject();
            Account account = new Account(details.get("id").getAsString(), details);
            for (JsonElement registration : details.getAsJsonArray("registrations")) {
                account.registrations.put(registration.getAsJsonObject().get("auction_id").getAsString(), registration.getAsJsonObject());
            }
            for (JsonElement lotId : details.getAsJsonArray("watched")) {
                account.watched.add(lotId.getAsString());
            }
            details.remove("registrations");
            details.remove("watched");
            accounts.put(details.get("email_address").getAsString(), account);
        }
        for (JsonElement element : seed.getAsJsonArray("bids")) {
            JsonObject bid = element.getAsJsonObject();
            Account bidder = accountById(bid.get("bidder").getAsString());
            placeBid(lot(bid.get("lot_id").getAsString()), bidder, bidder == null ? bid.get("bidder").getAsString() : null,
                    bid.get("amount").getAsDouble(), true);
        }
    }

    public static StandInState fromSeed() {
        return new StandInState(new InputStreamReader(StandInState.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8));
    }

    protected String newId(String prefix) {
        return prefix + (mNextId++);
    }

    protected Instant now() {
        return Instant.now();
    }

    // ---- sign-in

    public boolean isClient(String key, String secret) {
        return apiKey.equals(key) && apiSecret.equals(secret);
    }

    public Account accountForToken(String token) {
        Account account = tokens.get(token);
        if (account == null) {
            throw new ApiError(401, SESSION_ERROR, "Your session has expired. Please sign in again.");
        }
        return account;
    }

    public String signIn(String email, String password) {
        Account account = email == null ? null : accounts.get(email.toLowerCase());
        if (account == null || !account.details.get("password").getAsString().equals(password)) {
            throw new ApiError(401, "invalid_credentials", "The email or password is not correct.");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, account);
        return token;
    }

    /**
     * Creates an account from a registration request and signs it in.
     */
    public String createAccount(JsonObject request) {
        String email = string(request, "email_address");
        String password = string(request, "password");
        if (email == null || password == null || password.length() < 8) {
            throw new ApiError(400, "invalid_registration", "An email address and a password of 8 characters or more are needed.");
        }
        if (accounts.containsKey(email.toLowerCase())) {
            throw new ApiError(409, "email_taken", "An account with this email address exists already.");
        }
        JsonObject details = request.deepCopy();
        details.remove("credit_card");
        details.addProperty("id", newId("u"));
        accounts.put(email.toLowerCase(), new Account(details.get("id").getAsString(), details));
        return signIn(email, password);
    }

    protected Account accountById(String id) {
        for (Account account : accounts.values()) {
            if (account.id.equals(id)) {
                return account;
            }
        }
        return null;
    }

    // ---- auctions and lots

    public JsonObject auction(String id) {
        JsonObject auction = auctions.get(id);
        if (auction == null) {
            throw new ApiError(404, "auction_not_found", "No auction " + id + ".");
        }
        return auction;
    }

    public JsonObject lot(String id) {
        JsonObject lot = lots.get(id);
        if (lot == null) {
            throw new ApiError(404, "lot_not_found", "No lot " + id + ".");
        }
        return lot;
    }

    public Instant time(JsonObject node, String key) {
        return node.has(key) ? Instant.parse(node.get(key).getAsString()) : null;
    }

    public boolean hasEnded(JsonObject auction) {
        return !now().isBefore(time(auction, "end_time"));
    }

    public boolean isTimed(JsonObject auction) {
        return !"live".equals(auction.get("auction_type").getAsString());
    }

    /**
     * A lot closes at its own end time once the house or a late bid has set one, else with its
     * auction.
     */
    public Instant closesAt(JsonObject lot) {
        return lot.has("_end_time") ? time(lot, "_end_time") : time(auction(lot.get("auction_id").getAsString()), "end_time");
    }

    public boolean hasClosed(JsonObject lot) {
        return !now().isBefore(closesAt(lot));
    }

    /**
     * The house moves an auction's end, and with it its lots' closes, or one lot's close.
     */
    public void setEndTime(JsonObject auctionOrLot, Instant at) {
        at = at.truncatedTo(ChronoUnit.SECONDS);
        if (auctionOrLot.has("auction_type")) {
            auctionOrLot.addProperty("end_time", at.toString());
            lotsOf(auctionOrLot.get("id").getAsString()).forEach(lot -> lot.remove("_end_time"));
        } else {
            closeAt(java.util.Collections.singletonList(auctionOrLot), at);
        }
    }

    protected List<JsonObject> lotsOf(String auctionId) {
        List<JsonObject> out = new ArrayList<>();
        lots.values().stream().filter(lot -> auctionId.equals(lot.get("auction_id").getAsString())).forEach(out::add);
        return out;
    }

    /**
     * An auction ends with its last lot; its other lots keep their closes.
     */
    protected void closeAt(List<JsonObject> group, Instant at) {
        for (JsonObject lot : group) {
            JsonObject auction = auction(lot.get("auction_id").getAsString());
            if (at.isAfter(time(auction, "end_time"))) {
                lotsOf(auction.get("id").getAsString()).forEach(other -> other.addProperty("_end_time", closesAt(other).toString()));
                auction.addProperty("end_time", at.toString());
            }
            lot.addProperty("_end_time", at.toString());
        }
    }

    /**
     * The auction as it is listed, without its details and the stand-in's own keys.
     */
    public JsonObject auctionSummary(JsonObject auction, String host) {
        JsonObject out = auctionDetails(auction, host);
        out.remove("description");
        out.remove("images");
        return out;
    }

    public JsonObject auctionDetails(JsonObject auction, String host) {
        JsonObject out = withoutOwnKeys(auction);
        String id = auction.get("id").getAsString();
        int count = 0;
        for (JsonObject lot : lots.values()) {
            count += id.equals(lot.get("auction_id").getAsString()) ? 1 : 0;
        }
        out.addProperty("lot_count", count);
        if (auction.has("_live_room")) {
            out.addProperty("realtime_server_url", "ws://" + host + "/realtime/" + id);
        }
        return out;
    }

    /**
     * The lot with its state now, as the account sees it (null for a client without a user).
     */
    public JsonObject lotView(JsonObject lot, Account account, String host) {
        JsonObject out = withoutOwnKeys(lot);
        JsonObject auction = auction(lot.get("auction_id").getAsString());
        out.add("auction", auctionSummary(auction, host));
        out.addProperty("end_time", auction.get("end_time").getAsString());
        if (isTimed(auction)) {
            out.addProperty("extended_end_time", closesAt(lot).toString());
        }
        List<JsonObject> lotBids = bids(lot);
        JsonObject top = lotBids.isEmpty() ? null : lotBids.get(lotBids.size() - 1);
        if (top != null) {
            out.add("timed_auction_bid", bidView(top));
        }
        out.addProperty("live_bid_timed_count", lotBids.size());
        String status;
        if (hasClosed(lot)) {
            status = top == null ? "unsold" : "sold";
            if (top != null) {
                out.add("sold_price", top.get("amount"));
                out.add("winning_bid_id", top.get("id"));
            }
        } else if (now().isBefore(time(auction, "start_time"))) {
            status = "upcoming";
        } else {
            status = isTimed(auction) ? "open" : "live";
        }
        out.addProperty("status", status);
        out.addProperty("is_watched", account != null && account.watched.contains(lot.get("id").getAsString()));
        return out;
    }

    protected JsonObject withoutOwnKeys(JsonObject node) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : node.entrySet()) {
            if (!entry.getKey().startsWith("_") && !"auction_id".equals(entry.getKey())) {
                out.add(entry.getKey(), entry.getValue().deepCopy());
            }
        }
        return out;
    }

    public List<JsonObject> bids(JsonObject lot) {
        List<JsonObject> lotBids = bids.get(lot.get("id").getAsString());
        return lotBids == null ? new ArrayList<JsonObject>() : lotBids;
    }

    protected JsonObject bidView(JsonObject bid) {
        JsonObject out = new JsonObject();
        out.add("id", bid.get("id"));
        out.add("lot_id", bid.get("lot_id"));
        out.add("amount", bid.get("amount"));
        return out;
    }

    /**
     * A bid by the account, or by another bidder named so. It has to beat the highest bid by 1
     * or more, or reach the starting price, on a lot whose auction is running and that is still
     * open; the account needs an approved registration. Seeding skips the time check. A bid on a
     * timed lot in its last SOFT_CLOSE_MINUTES extends the lots that close with it (its group).
     */
    public JsonObject placeBid(JsonObject lot, Account account, String bidderName, double amount, boolean seeding) {
        JsonObject auction = auction(lot.get("auction_id").getAsString());
        if (!seeding && (hasClosed(lot) || now().isBefore(time(auction, "start_time")))) {
            throw new ApiError(409, "bidding_closed", "Bidding on this lot is not open.");
        }
        if (account != null) {
            JsonObject registration = account.registrations.get(auction.get("id").getAsString());
            if (registration == null || !"approved".equals(string(registration, "state"))) {
                throw new ApiError(403, "not_registered", "An approved registration for this auction is needed to bid.");
            }
        }
        List<JsonObject> lotBids = bids(lot);
        double floor = lotBids.isEmpty() ? (lot.has("starting_price") ? lot.getAsJsonObject("starting_price").get("amount").getAsDouble() : 0)
                : lotBids.get(lotBids.size() - 1).getAsJsonObject("amount").get("amount").getAsDouble() + 1;
        if (amount < floor) {
            throw new ApiError(409, "bid_too_low", "The bid has to be at least " + (long) Math.ceil(floor) + ".");
        }
        JsonObject value = new JsonObject();
        value.addProperty("amount", amount);
        value.addProperty("currency_code", lot.getAsJsonObject("low_estimate").get("currency_code").getAsString());
        JsonObject bid = new JsonObject();
        bid.addProperty("id", newId("b"));
        bid.add("lot_id", lot.get("id"));
        bid.add("amount", value);
        bid.addProperty("bidder", account != null ? account.id : bidderName);
        lotBids.add(bid);
        bids.put(lot.get("id").getAsString(), lotBids);
        Instant close = closesAt(lot);
        Instant extended = now().plus(SOFT_CLOSE_MINUTES, ChronoUnit.MINUTES).truncatedTo(ChronoUnit.SECONDS);
        if (!seeding && isTimed(auction) && extended.isAfter(close)) {
            List<JsonObject> group = lotsOf(auction.get("id").getAsString());
            group.removeIf(other -> !closesAt(other).equals(close));
            closeAt(group, extended);
        }
        return bid;
    }

    // ---- the user's own data

    public JsonObject profile(Account account) {
        JsonObject out = account.details.deepCopy();
        out.remove("password");
        JsonArray registrations = new JsonArray();
        for (JsonObject registration : account.registrations.values()) {
            JsonObject entry = registration.deepCopy();
            JsonArray mine = new JsonArray();
            for (JsonObject lot : lots.values()) {
                if (lot.get("auction_id").getAsString().equals(string(registration, "auction_id"))) {
                    for (JsonObject bid : bids(lot)) {
                        if (account.id.equals(string(bid, "bidder"))) {
                            mine.add(bidView(bid));
                        }
                    }
                }
            }
            entry.add("bids", mine);
            registrations.add(entry);
        }
        out.add("registrations", registrations);
        return out;
    }

    /**
     * A new registration to bid waits for the auction house's approval.
     */
    public JsonObject register(Account account, String auctionId) {
        if (hasEnded(auction(auctionId))) {
            throw new ApiError(409, "auction_closed", "This auction has ended.");
        }
        if (account.registrations.containsKey(auctionId)) {
            throw new ApiError(409, "already_registered", "You are registered for this auction already.");
        }
        JsonObject registration = new JsonObject();
        registration.addProperty("auction_id", auctionId);
        registration.addProperty("state", "pending");
        account.registrations.put(auctionId, registration);
        return registration;
    }

    public void watch(Account account, String lotId, boolean watch) {
        lot(lotId);
        if (watch) {
            account.watched.add(lotId);
        } else {
            account.watched.remove(lotId);
        }
    }

    public void confirmNda(Account account, String lotId) {
        if (!lot(lotId).has("_nda")) {
            throw new ApiError(409, "no_nda", "This lot has no NDA to confirm.");
        }
        account.ndas.add(lotId);
    }

    /**
     * A key that opens the lot's document once the lot's NDA, if any, is confirmed.
     */
    public String documentKey(Account account, String lotId) {
        JsonObject lot = lot(lotId);
        if (!lot.has("_document")) {
            throw new ApiError(404, "no_document", "This lot has no document.");
        }
        if (lot.has("_nda") && !account.ndas.contains(lotId)) {
            throw new ApiError(403, "nda_required", "Please confirm the NDA to read this document.");
        }
        String key = UUID.randomUUID().toString();
        documentKeys.put(key, lotId);
        return key;
    }

    public String document(String lotId, String key) {
        if (key == null || !lotId.equals(documentKeys.get(key))) {
            throw new ApiError(403, "invalid_document_key", "This document link is not valid.");
        }
        return lot(lotId).get("_document").getAsString();
    }

    public JsonObject saveSearch(Account account, String query, String period) {
        if (query == null || query.trim().isEmpty()) {
            throw new ApiError(400, "invalid_search", "A saved search needs search terms.");
        }
        JsonObject search = new JsonObject();
        search.addProperty("id", newId("s"));
        search.addProperty("query", query);
        search.addProperty("period", period);
        account.savedSearches.add(search);
        return search;
    }

    public void deleteSavedSearch(Account account, String id) {
        if (!account.savedSearches.removeIf(search -> id.equals(string(search, "id")))) {
            throw new ApiError(404, "search_not_found", "No saved search " + id + ".");
        }
    }

    /**
     * A device's push token belongs to the account that registered it last.
     */
    public void registerPushToken(Account account, String token) {
        if (token == null || token.isEmpty()) {
            throw new ApiError(400, "invalid_push_token", "A push token is needed.");
        }
        pushTokens.put(token, account.id);
    }

    public void unregisterPushToken(String token) {
        if (pushTokens.remove(token) == null) {
            throw new ApiError(404, "push_token_not_found", "This push token is not registered.");
        }
    }

    protected static String string(JsonObject node, String key) {
        return node.has(key) && !node.get(key).isJsonNull() ? node.get(key).getAsString() : null;
    }
}
