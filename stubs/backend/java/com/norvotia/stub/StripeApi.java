// A stand-in for Stripe's API, which can't be had here: customers and their saved cards in the
// JSON that stripe-java 5.42.0 reads (Customer.retrieve, getSources().list and create), the
// charges of completed bookings, and a plain page where a companion adds a payout account.
package com.norvotia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fi.iki.elonen.NanoHTTPD;

public class StripeApi {

    /**
     * Customer id -> the customer's cards.
     */
    public final Map<String, List<JsonObject>> customers = new LinkedHashMap<>();
    public final List<JsonObject> charges = new ArrayList<>();
    private final StandInServer server;

    StripeApi(StandInServer server) {
        this.server = server;
    }

    void reset() {
        customers.clear();
        charges.clear();
    }

    String addCustomer() {
        String id = "cus_" + randomId();
        customers.put(id, new ArrayList<JsonObject>());
        return id;
    }

    boolean hasCard(String customerId, String cardId) {
        for (JsonObject card : customers.containsKey(customerId) ? customers.get(customerId) : new ArrayList<JsonObject>()) {
            if (card.get("id").getAsString().equals(cardId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Charges the amount (in dollars) to the customer's card and gives the charge's id.
     */
    String charge(String customerId, String cardId, String amount) {
        // Every charge succeeds and is only recorded, and this method does not check that the card
        // belongs to the customer; Stripe can decline a charge with a card_error and refuses a
        // card the customer doesn't have.
        JsonObject charge = new JsonObject();
        charge.addProperty("id", "ch_" + randomId());
        charge.addProperty("object", "charge");
        charge.addProperty("amount", Backend.amount(amount).movePointRight(2).intValue());
        charge.addProperty("customer", customerId);
        charge.addProperty("source", cardId);
        charges.add(charge);
        return charge.get("id").getAsString();
    }

    Object handle(StandInServer.Request q) throws IOException {
        if (q.path.equals("connect/account")) {
            return payoutPage(q);
        }
        // No API key is checked, while Stripe answers a request without one with 401.
        Matcher matcher = Pattern.compile("v1/customers/([^/]+)(/sources)?").matcher(q.path);
        if (!matcher.matches()) {
            return null;
        }
        String id = matcher.group(1);
        if (!customers.containsKey(id)) {
            return error(404, "invalid_request_error", "No such customer: " + id);
        }
        if (matcher.group(2) == null) {
            JsonObject customer = new JsonObject();
            customer.addProperty("id", id);
            customer.addProperty("object", "customer");
            customer.add("sources", cards(id, null));
            return customer;
        }
        return q.method.equals("GET") ? cards(id, q.param("object")) : addCard(id, q);
    }

    /**
     * The customer's sources as a list object, only those of the given object type if one is
     * asked for.
     */
    private JsonObject cards(String customerId, String object) {
        JsonArray data = new JsonArray();
        for (JsonObject card : customers.get(customerId)) {
            if (object == null || object.equals(card.get("object").getAsString())) {
                data.add(card);
            }
        }
        JsonObject list = new JsonObject();
        list.addProperty("object", "list");
        list.add("data", data);
        // Every matching card comes in one page, and limit and starting_after are ignored; Stripe
        // pages its lists, 10 items by default.
        list.addProperty("has_more", false);
        list.addProperty("total_count", data.size());
        list.addProperty("url", "/v1/customers/" + customerId + "/sources");
        return list;
    }

    private Object addCard(String customerId, StandInServer.Request q) throws IOException {
        // A missing number or expiry makes this line or the next two throw, so the server answers
        // 500, where Stripe answers a missing parameter with a 400 invalid_request_error.
        String number = q.param("source[number]").replaceAll("\\s", "");
        int month = Integer.parseInt(q.param("source[exp_month]"));
        int year = Integer.parseInt(q.param("source[exp_year]"));
        Calendar now = Calendar.getInstance();
        if (!number.matches("\\d{13,19}") || !luhn(number)) {
            return error(402, "card_error", "Your card number is incorrect.");
        }
        if (month < 1 || month > 12 || year * 12 + month < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1) {
            return error(402, "card_error", "Your card's expiration date is incorrect.");
        }
        JsonObject card = new JsonObject();
        card.addProperty("id", "card_" + randomId());
        card.addProperty("object", "card");
        card.addProperty("brand", brand(number));
        card.addProperty("last4", number.substring(number.length() - 4));
        card.addProperty("exp_month", month);
        card.addProperty("exp_year", year);
        card.addProperty("customer", customerId);
        customers.get(customerId).add(card);
        return card;
    }

    private static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            sum += i % 2 == 0 ? digit : digit * 2 - (digit > 4 ? 9 : 0);
        }
        return sum % 10 == 0;
    }

    private static String brand(String number) {
        if (number.startsWith("4")) {
            return "Visa";
        } else if (number.matches("(5[1-5]|2[2-7]).*")) {
            return "MasterCard";
        } else if (number.matches("3[47].*")) {
            return "American Express";
        } else if (number.matches("(6011|65).*")) {
            return "Discover";
        }
        return "Unknown";
    }

    /**
     * The error carries only type and message; Stripe's card errors also carry code and param.
     */
    private static NanoHTTPD.Response error(final int status, String type, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("type", type);
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", error);
        return NanoHTTPD.newFixedLengthResponse(new NanoHTTPD.Response.IStatus() {
            @Override
            public String getDescription() {
                return status + " Error";
            }

            @Override
            public int getRequestStatus() {
                return status;
            }
        }, "application/json", body.toString());
    }

    /**
     * The payout page: the companion's payout accounts and a form that adds one.
     */
    private Object payoutPage(StandInServer.Request q) throws IOException {
        Backend.User user = server.backend.user(q.param("user_id"));
        if (user == null) {
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, NanoHTTPD.MIME_HTML,
                    "<html><body><p>Please log in again.</p></body></html>");
        }
        String message = "";
        if (q.method.equals("POST")) {
            String holder = q.param("holder") != null ? q.param("holder").trim() : "";
            String account = q.param("account_number") != null ? q.param("account_number").replaceAll("\\s", "") : "";
            if (holder.isEmpty() || !account.matches("\\d{4,17}")) {
                message = "<p>Enter the holder's name and an account number of 4 to 17 digits.</p>";
            } else {
                user.payoutAccounts.add(holder + " ****" + account.substring(account.length() - 4));
                message = "<p>Payout account added.</p>";
            }
        }
        StringBuilder html = new StringBuilder("<html><body><h3>Payout accounts</h3>").append(message).append("<ul>");
        for (String account : user.payoutAccounts) {
            html.append("<li>").append(escape(account)).append("</li>");
        }
        html.append("</ul><form method=\"post\" action=\"/connect/account\">")
                .append("<input type=\"hidden\" name=\"user_id\" value=\"").append(escape(user._id)).append("\">")
                .append("<p>Account holder <input name=\"holder\"></p>")
                .append("<p>Account number <input name=\"account_number\"></p>")
                .append("<button type=\"submit\">Add payout account</button></form></body></html>");
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, NanoHTTPD.MIME_HTML, html.toString());
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String randomId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    }
}
