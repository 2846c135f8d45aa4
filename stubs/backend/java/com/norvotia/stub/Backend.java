// A stand-in for the app's backend (ApiInterface's endpoints), which can't be had here. It does the
// backend's work on in-memory state: accounts and sessions, profiles and uploads, explore with its
// filters, favourites and blocks, hour slots and bookings, reviews, notifications and earnings.
// Every answer is HTTP 200 with {"status", "userMessage", "data"}; 401 in the body for a missing
// or unknown auth token, 400 with a message for a refusal.
package com.norvotia.stub;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {

    /**
     * Companions in one page of explore or favourites.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * The part of each completed booking's price that the service keeps.
     */
    public static final BigDecimal COMMISSION_RATE = new BigDecimal("0.20");
    public static final int PENDING = 0, ACCEPTED = 1, CANCELLED = 2, COMPLETED = 3;

    /**
     * Profile fields that sign up and both profile updates take as they are sent.
     */
    private static final String[] PROFILE_FIELDS = {"firstName", "lastName", "userName", "gender", "email",
            "mobileNumber", "dob", "age", "category", "country", "description"};

    public final List<User> users = new ArrayList<>();
    public final List<Booking> bookings = new ArrayList<>();
    public final List<Review> reviews = new ArrayList<>();
    public final List<Notification> notifications = new ArrayList<>();
    public final List<String> feedback = new ArrayList<>();
    /**
     * The addresses a password reset link was sent to.
     */
    public final List<String> resetMails = new ArrayList<>();
    /**
     * auth token -> user.
     */
    public final Map<String, User> sessions = new LinkedHashMap<>();
    private final StandInServer server;
    private int lastId;

    Backend(StandInServer server) {
        this.server = server;
    }

    void reset() {
        users.clear();
        bookings.clear();
        reviews.clear();
        notifications.clear();
        feedback.clear();
        resetMails.clear();
        sessions.clear();
    }

    /**
     * A user as a test sets one up: a client gets a Stripe customer as at sign up.
     */
    public User addUser(String userName, String password, String type) {
        User user = new User();
        user._id = newId();
        user.userName = userName;
        user.password = password;
        user.type = type;
        user.email = userName + "@example.com";
        user.lastLogin = System.currentTimeMillis();
        if ("client".equals(type)) {
            user.customerId = server.stripe.addCustomer();
        }
        users.add(user);
        return user;
    }

    public User findUser(String userName) {
        for (User user : users) {
            if (user.userName != null && user.userName.equalsIgnoreCase(userName)) {
                return user;
            }
        }
        return null;
    }

    public User user(String id) {
        for (User user : users) {
            if (user._id.equals(id)) {
                return user;
            }
        }
        return null;
    }

    Object handle(StandInServer.Request q) throws IOException {
        String route = q.method + " " + q.path;
        switch (route) {
            case "POST user/signup":
                return signUp(q);
            case "POST user/login":
                return login(q);
            case "GET user/exists":
                return reply(200, "", findUser(q.param("userName")) != null);
            case "POST user/idProof":
                String idProof = q.upload("idProof");
                return idProof == null ? fail("Please choose an image of your ID proof.") : reply(200, "ID proof uploaded.", idProof);
            case "POST user/resetPassword":
                if (findEmail(q.param("email")) == null) {
                    return fail("No account is registered with this email.");
                }
                resetMails.add(q.param("email"));
                return reply(200, "A password reset link has been sent to your email.", null);
        }
        User me = q.token != null ? sessions.get(q.token) : null;
        if (me == null) {
            return reply(401, "Your session has expired. Please log in again.", null);
        }
        if (route.startsWith("POST booking/status/")) {
            return changeStatus(me, route.substring("POST booking/status/".length()), booking(q.param("bookingId")));
        }
        switch (route) {
            case "POST user/logout":
                sessions.remove(q.token);
                return reply(200, "Logged out successfully.", null);
            case "POST user/changePassword":
                return changePassword(me, q.param("password"), q.param("newPassword"), q.param("confirmPassword"));
            case "GET user/profile":
                User user = user(q.param("userId"));
                return user == null ? fail("User not found.") : reply(200, "", user);
            case "POST user/profile":
                return updateProfile(me, q, false);
            case "POST escort/profile":
                return updateProfile(me, q, true);
            case "POST escort/gallery":
                return reply(200, "Images uploaded.", q.uploads("gallery"));
            case "POST user/location":
                me.location = new Point(Double.parseDouble(q.param("latitude")), Double.parseDouble(q.param("longitude")));
                return reply(200, "Location updated.", null);
            case "POST user/notificationStatus":
                me.pushStatus = Integer.parseInt(q.param("pushStatus"));
                return reply(200, "Notification settings updated.", null);
            case "POST feedback":
                if (q.param("message") == null || q.param("message").trim().isEmpty()) {
                    return fail("Please write your feedback.");
                }
                feedback.add(me.userName + ": " + q.param("message"));
                return reply(200, "Thank you for your feedback.", null);
            case "GET users":
                return reply(200, "", page(explore(me, q), q.param("page")));
            case "POST favorites":
            case "POST blocks":
                return favoriteOrBlock(me, user(q.param("userId")), route.equals("POST favorites"));
            case "GET favorites":
                List<User> favorites = new ArrayList<>();
                for (String id : me.favorites) {
                    favorites.add(0, user(id));
                }
                return reply(200, "", page(favorites, q.param("page")));
            case "GET slots":
                User escort = user(q.param("escortId"));
                if (escort == null || date(q.param("date")) == null) {
                    return fail("Choose a companion and a date.");
                }
                List<List<Integer>> slots = new ArrayList<>();
                for (int hour : freeHours(escort, q.param("date"))) {
                    slots.add(Arrays.asList(hour, hour + 1));
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("A_SLOTS", slots);
                return reply(200, "", data);
            case "POST bookings":
                return requestBooking(me, q);
            case "GET bookings":
                return reply(200, "", bookings(me, date(q.param("startDate")), date(q.param("endDate"))));
            case "GET booking":
                Booking booking = booking(q.param("bookingId"));
                return booking == null || !booking.involves(me) ? fail("Booking not found.")
                        : reply(200, "", Collections.singletonList(booking));
            case "POST reviews":
                return review(me, user(q.param("escortId")), q.param("rating"), q.param("comment"));
            case "GET reviews":
                List<Review> list = new ArrayList<>();
                for (Review review : reviews) {
                    if (review.escortId._id.equals(q.param("userId"))) {
                        list.add(0, review);
                    }
                }
                Map<String, Object> reviewData = new LinkedHashMap<>();
                reviewData.put("reviews", list);
                return reply(200, "", reviewData);
            case "GET earnings":
                return earnings(me, null, null);
            case "POST earnings":
                return earnings(me, date(q.param("startDate")), date(q.param("endDate")));
            case "GET notifications":
                List<Notification> mine = new ArrayList<>();
                for (Notification notification : notifications) {
                    if (notification.to == me) {
                        mine.add(0, notification);
                    }
                }
                return reply(200, "", mine);
            case "POST notifications/delete":
                for (Notification notification : notifications) {
                    if (notification.to == me && notification._id.equals(q.param("notificationId"))) {
                        notifications.remove(notification);
                        return reply(200, "Notification deleted.", null);
                    }
                }
                return fail("Notification not found.");
        }
        return null;
    }

    private Object signUp(StandInServer.Request q) throws IOException {
        String userName = q.param("userName");
        if (userName == null || userName.trim().isEmpty() || q.param("password") == null || q.param("password").isEmpty()) {
            return fail("Please enter a user name and a password.");
        }
        if (findUser(userName) != null) {
            return fail("This user name is already taken.");
        }
        if (findEmail(q.param("email")) != null) {
            return fail("An account with this email already exists.");
        }
        if (!"client".equals(q.param("type")) && !"escort".equals(q.param("type"))) {
            return fail("Please choose client or companion.");
        }
        User user = new User();
        user._id = newId();
        user.type = q.param("type");
        user.password = q.param("password");
        user.idProof = q.param("idProof");
        setFields(user, q, PROFILE_FIELDS);
        user.avatar = q.upload("avatar");
        user.lastLogin = System.currentTimeMillis();
        if ("client".equals(user.type)) {
            user.customerId = server.stripe.addCustomer();
        }
        users.add(user);
        return session(user, "Signed up successfully.");
    }

    private Object login(StandInServer.Request q) throws IOException {
        User user = findUser(q.param("userName"));
        if (user == null || !user.password.equals(q.param("password"))) {
            return fail("The user name or password is incorrect.");
        }
        user.lastLogin = System.currentTimeMillis();
        return session(user, "Logged in successfully.");
    }

    private Object session(User user, String message) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("authToken", token);
        data.put("type", user.type);
        data.put("userId", user._id);
        data.put("customerId", user.customerId);
        data.put("avatar", user.avatar);
        return reply(200, message, data);
    }

    private Object changePassword(User me, String password, String newPassword, String confirmPassword) {
        if (!me.password.equals(password)) {
            return fail("Your current password is incorrect.");
        } else if (newPassword == null || newPassword.length() < 8) {
            return fail("The new password must have at least 8 characters.");
        } else if (!newPassword.equals(confirmPassword)) {
            return fail("The new passwords do not match.");
        }
        me.password = newPassword;
        return reply(200, "Your password has been changed.", null);
    }

    /**
     * Takes the fields sent; an empty ID proof keeps the stored one, as the app sends "" when none
     * was uploaded, and a companion's gallery is one comma separated list.
     */
    private Object updateProfile(User me, StandInServer.Request q, boolean escort) throws IOException {
        User other = findUser(q.param("userName"));
        if (other != null && other != me) {
            return fail("This user name is already taken.");
        }
        setFields(me, q, PROFILE_FIELDS);
        if (q.param("idProof") != null && !q.param("idProof").isEmpty()) {
            me.idProof = q.param("idProof");
        }
        if (escort) {
            me.price = q.param("price");
            me.availableStartTime = Integer.parseInt(q.param("availableStartTime"));
            me.availableEndTime = Integer.parseInt(q.param("availableEndTime"));
            me.gallery.clear();
            if (q.param("gallery") != null && !q.param("gallery").isEmpty()) {
                me.gallery.add(q.param("gallery"));
            }
        }
        String avatar = q.upload("avatar");
        if (avatar != null) {
            me.avatar = avatar;
        }
        return reply(200, "Profile updated successfully.", me);
    }

    private void setFields(User user, StandInServer.Request q, String[] names) throws IOException {
        for (String name : names) {
            if (q.has(name)) {
                try {
                    User.class.getField(name).set(user, q.param(name).trim());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /**
     * The companions near the given point within the miles asked, with the filters that are sent
     * ("" or none means any), sorted by price ("price" or "-price").
     */
    private List<User> explore(User me, StandInServer.Request q) throws IOException {
        Set<String> categories = set(q.param("category"));
        Set<String> ratings = set(q.param("rating"));
        double[] age = range(q.param("age"));
        double[] price = range(q.param("price"));
        long since = lastLoginSince(set(q.param("lastLogin")));
        double miles = Double.parseDouble(q.param("miles"));
        Point from = new Point(Double.parseDouble(q.param("latitude")), Double.parseDouble(q.param("longitude")));
        List<User> found = new ArrayList<>();
        for (User user : users) {
            if (user == me || !"escort".equals(user.type) || me.blocked.contains(user._id) || amount(user.price).signum() <= 0
                    || from.miles(user.location) > miles
                    || (!categories.isEmpty() && !categories.contains(user.category))
                    || (!ratings.isEmpty() && !ratings.contains(String.valueOf(Math.round(Double.parseDouble(user.averageRating)))))
                    || (age != null && !within(user.years(), age))
                    || (price != null && !within(amount(user.price).doubleValue(), price))
                    || user.lastLogin < since) {
                continue;
            }
            found.add(user);
        }
        Comparator<User> byPrice = (a, b) -> amount(a.price).compareTo(amount(b.price));
        found.sort("-price".equals(q.param("sort")) ? byPrice.reversed() : byPrice);
        return found;
    }

    /**
     * The oldest last login that the chosen periods ("Last 24 hours", "Last 7 days"...) let in: the
     * longest of them counts.
     */
    private static long lastLoginSince(Set<String> periods) {
        long longest = -1;
        for (String period : periods) {
            Matcher matcher = Pattern.compile("(\\d+) (hour|day)").matcher(period);
            if (matcher.find()) {
                long hours = Long.parseLong(matcher.group(1)) * (matcher.group(2).equals("day") ? 24 : 1);
                longest = Math.max(longest, hours * 3600000L);
            }
        }
        return longest < 0 ? Long.MIN_VALUE : System.currentTimeMillis() - longest;
    }

    private static <T> List<T> page(List<T> all, String page) {
        int number = page != null ? Integer.parseInt(page) : 1;
        int from = Math.min(Math.max(number - 1, 0) * PAGE_SIZE, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + PAGE_SIZE, all.size())));
    }

    private Object favoriteOrBlock(User me, User user, boolean favorite) {
        if (user == null || user == me) {
            return fail("User not found.");
        }
        if (favorite) {
            me.favorites.add(user._id);
            return reply(200, "Added to favourites.", null);
        }
        me.blocked.add(user._id);
        me.favorites.remove(user._id);
        return reply(200, "User blocked.", null);
    }

    /**
     * The companion's available hours on that date, less the hours of bookings not cancelled.
     */
    public List<Integer> freeHours(User escort, String date) {
        List<Integer> hours = new ArrayList<>();
        for (int hour = escort.availableStartTime; hour < escort.availableEndTime; hour++) {
            hours.add(hour);
        }
        for (Booking booking : bookings) {
            if (booking.escortId == escort && booking.bookingStatus != CANCELLED && date(booking.bookingDate).equals(date(date))) {
                for (int hour = booking.bookingStartTime; hour < booking.bookingEndTime; hour++) {
                    hours.remove(Integer.valueOf(hour));
                }
            }
        }
        return hours;
    }

    private Object requestBooking(User me, StandInServer.Request q) throws IOException {
        User escort = user(q.param("escortId"));
        Date date = date(q.param("bookingDate"));
        if (!"client".equals(me.type) || escort == null || !"escort".equals(escort.type) || date == null) {
            return fail("This booking can't be made.");
        }
        int start = Integer.parseInt(q.param("bookingStartTime"));
        int end = Integer.parseInt(q.param("bookingEndTime"));
        if (end <= start) {
            return fail("Please choose at least one hour.");
        }
        if (at(date, start).before(new Date())) {
            return fail("This time has already passed.");
        }
        List<Integer> free = freeHours(escort, q.param("bookingDate"));
        for (int hour = start; hour < end; hour++) {
            if (!free.contains(hour)) {
                return fail("These hours are not free. Please choose other slots.");
            }
        }
        if (!server.stripe.hasCard(me.customerId, q.param("cardId"))) {
            return fail("Please choose one of your saved cards.");
        }
        Booking booking = new Booking();
        booking._id = newId();
        booking.bookingDate = format(date);
        booking.bookingStartTime = start;
        booking.bookingEndTime = end;
        booking.userId = me;
        booking.escortId = escort;
        booking.cardId = q.param("cardId");
        booking.bookingPrice = plain(amount(escort.price).multiply(BigDecimal.valueOf(end - start)));
        bookings.add(booking);
        notify(escort, me, "new_booking", booking, " sent you a booking request for ");
        return reply(200, "Your booking request has been sent.", null);
    }

    /**
     * 1: the companion accepts a pending booking; 2: either side cancels a pending one; 3: the
     * client completes an accepted one once it has ended, and the card is charged.
     */
    private Object changeStatus(User me, String status, Booking booking) {
        if (booking == null || !booking.involves(me)) {
            return fail("Booking not found.");
        }
        if (status.equals("1") && booking.escortId == me && booking.bookingStatus == PENDING) {
            booking.bookingStatus = ACCEPTED;
            notify(booking.userId, me, "confirm_booking", booking, " accepted your booking for ");
            return reply(200, "Booking accepted.", null);
        } else if (status.equals("2") && booking.bookingStatus == PENDING) {
            booking.bookingStatus = CANCELLED;
            notify(booking.userId == me ? booking.escortId : booking.userId, me, "cancel_booking", booking, " cancelled the booking for ");
            return reply(200, "Booking cancelled.", null);
        } else if (status.equals("3") && booking.userId == me && booking.bookingStatus == ACCEPTED
                && at(date(booking.bookingDate), booking.bookingEndTime).before(new Date())) {
            booking.bookingStatus = COMPLETED;
            booking.transactionId = server.stripe.charge(me.customerId, booking.cardId, booking.bookingPrice);
            notify(booking.escortId, me, "complete_booking", booking, " completed the booking for ");
            return reply(200, "Booking completed.", null);
        }
        return fail("This booking can't be changed that way now.");
    }

    private List<Booking> bookings(User me, Date from, Date to) {
        List<Booking> list = new ArrayList<>();
        for (Booking booking : bookings) {
            if (booking.involves(me) && within(booking, from, to)) {
                list.add(booking);
            }
        }
        list.sort((a, b) -> at(date(a.bookingDate), a.bookingStartTime).compareTo(at(date(b.bookingDate), b.bookingStartTime)));
        return list;
    }

    /**
     * A client rates a companion once for each completed booking with them.
     */
    private Object review(User me, User escort, String rating, String comment) {
        int stars = rating != null ? Integer.parseInt(rating) : 0;
        if (escort == null || stars < 1 || stars > 5) {
            return fail("Please choose a rating.");
        }
        int completed = 0;
        for (Booking booking : bookings) {
            if (booking.userId == me && booking.escortId == escort && booking.bookingStatus == COMPLETED) {
                completed++;
            }
        }
        int total = 0, given = 0, count = 0;
        for (Review review : reviews) {
            if (review.escortId == escort) {
                total += review.rating;
                count++;
                given += review.userId == me ? 1 : 0;
            }
        }
        if (given >= completed) {
            return fail("You can rate a companion once for each completed booking.");
        }
        Review review = new Review();
        review.rating = stars;
        review.comment = comment;
        review.createdAt = now();
        review.escortId = escort;
        review.userId = me;
        reviews.add(review);
        escort.averageRating = plain(new BigDecimal(total + stars).divide(BigDecimal.valueOf(count + 1), 1, RoundingMode.HALF_UP));
        return reply(200, "Thank you for your review.", null);
    }

    /**
     * The completed bookings of the user (earned as companion, paid as client), their total and
     * the commission on it.
     */
    private Object earnings(User me, Date from, Date to) {
        List<Booking> transactions = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (Booking booking : bookings(me, from, to)) {
            if (booking.bookingStatus == COMPLETED) {
                transactions.add(booking);
                total = total.add(amount(booking.bookingPrice));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("totalEarning", plain(total));
        data.put("commission", plain(total.multiply(COMMISSION_RATE)));
        data.put("transaction", transactions);
        return reply(200, "", data);
    }

    private void notify(User to, User from, String type, Booking booking, String text) {
        Notification notification = new Notification();
        notification._id = newId();
        notification.to = to;
        notification.body = from.userName + text + booking.bookingDate + ".";
        notification.createdAt = now();
        notification.data = new NotificationData();
        notification.data.avatar = from.avatar;
        notification.data.name = from.userName;
        notification.data.type = type;
        notification.data.bookingId = booking._id;
        notifications.add(notification);
    }

    private User findEmail(String email) {
        for (User user : users) {
            if (email != null && email.trim().equalsIgnoreCase(user.email)) {
                return user;
            }
        }
        return null;
    }

    private Booking booking(String id) {
        for (Booking booking : bookings) {
            if (booking._id.equals(id)) {
                return booking;
            }
        }
        return null;
    }

    private String newId() {
        return String.format("%024x", ++lastId);
    }

    static Map<String, Object> reply(int status, String message, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", status);
        reply.put("userMessage", message);
        reply.put("data", data);
        return reply;
    }

    private static Map<String, Object> fail(String message) {
        return reply(400, message, null);
    }

    private static Set<String> set(String list) {
        Set<String> set = new HashSet<>();
        for (String item : list != null ? list.split(",") : new String[0]) {
            if (!item.trim().isEmpty()) {
                set.add(item.trim());
            }
        }
        return set;
    }

    /**
     * "min-max" as two numbers, or null when none is sent.
     */
    private static double[] range(String range) {
        if (range == null || !range.matches("\\d+(\\.\\d+)?-\\d+(\\.\\d+)?")) {
            return null;
        }
        String[] ends = range.split("-");
        return new double[]{Double.parseDouble(ends[0]), Double.parseDouble(ends[1])};
    }

    private static boolean within(double value, double[] range) {
        return value >= range[0] && value <= range[1];
    }

    private static boolean within(Booking booking, Date from, Date to) {
        Date date = date(booking.bookingDate);
        return (from == null || !date.before(from)) && (to == null || !date.after(to));
    }

    static BigDecimal amount(String price) {
        try {
            return new BigDecimal(price.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    static String plain(BigDecimal amount) {
        return amount.stripTrailingZeros().toPlainString();
    }

    /**
     * A date as the app sends it, dd/MM/yyyy, or null.
     */
    static Date date(String date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            format.setLenient(false);
            return date != null ? format.parse(date) : null;
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(Date date) {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(date);
    }

    private static Date at(Date day, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day);
        calendar.add(Calendar.HOUR_OF_DAY, hour);
        return calendar.getTime();
    }

    static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /**
     * A user as the app reads a profile; the transient fields stay on the server.
     */
    public static class User {
        public String _id, firstName, lastName, userName, gender, email, mobileNumber, dob, age, category,
                country, description, type, avatar, idProof, price;
        public int availableStartTime, availableEndTime;
        /**
         * Empty, or one item: the image addresses as one comma separated list.
         */
        public List<String> gallery = new ArrayList<>();
        public Point location = new Point(0, 0);
        public String averageRating = "0";
        public transient String password, customerId;
        public transient int pushStatus;
        public transient long lastLogin;
        public transient Set<String> favorites = new LinkedHashSet<>(), blocked = new HashSet<>();
        /**
         * The payout accounts added on the payout page, as "holder ****last4".
         */
        public transient List<String> payoutAccounts = new ArrayList<>();

        /**
         * Age in whole years from the date of birth (MM/dd/yyyy), else the age given.
         */
        double years() {
            try {
                Calendar born = Calendar.getInstance();
                born.setTime(new SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(dob));
                Calendar today = Calendar.getInstance();
                int years = today.get(Calendar.YEAR) - born.get(Calendar.YEAR);
                born.set(Calendar.YEAR, today.get(Calendar.YEAR));
                return born.after(today) ? years - 1 : years;
            } catch (ParseException | RuntimeException e) {
                return amount(age).doubleValue();
            }
        }
    }

    /**
     * A GeoJSON point as the app reads it: coordinates [lat, lng].
     */
    public static class Point {
        final String type = "Point";
        public final double[] coordinates;

        public Point(double latitude, double longitude) {
            coordinates = new double[]{latitude, longitude};
        }

        double miles(Point other) {
            double lat1 = Math.toRadians(coordinates[0]), lat2 = Math.toRadians(other.coordinates[0]);
            double dLat = lat2 - lat1, dLng = Math.toRadians(other.coordinates[1] - coordinates[1]);
            double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
            return 3958.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        }
    }

    /**
     * A booking with both parties in full, as the booking list, detail and earnings read it.
     */
    public static class Booking {
        public String _id, bookingDate, bookingPrice, transactionId;
        public int bookingStartTime, bookingEndTime, bookingStatus;
        public User userId, escortId;
        public transient String cardId;

        boolean involves(User user) {
            return userId == user || escortId == user;
        }
    }

    public static class Review {
        public int rating;
        public String comment, createdAt;
        /**
         * The companion reviewed and the client who wrote it.
         */
        public User escortId, userId;
    }

    public static class Notification {
        public String _id, body, createdAt;
        public NotificationData data;
        public transient User to;
    }

    public static class NotificationData {
        public String avatar, name, type, bookingId;
    }
}
