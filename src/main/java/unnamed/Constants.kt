/*
 * Holds the backend base address, the site and privacy addresses, and the endpoint path names used
 * by the app's requests. Each path is a bare segment that okHttp3.callApi appends to URL_MAIN to
 * form the full request address. URL_MAIN is read from the system property "url_main" when the
 * companion is first initialised and falls back to the built-in address when that property is
 * unset. All values are reached statically, as Constants.NAME.
 */
package unnamed

class Constants {
    companion object {
        /**
         * The trailing slash is needed because the paths have none, so URL_SEARCH becomes
         * ".../search". Changing the property after first use has no effect, since the value is
         * read once.
         */
        val URL_MAIN = System.getProperty("url_main", "https://api.booking.example/")
        /**
         * Site root, kept apart from the API base address.
         */
        val URL = "https://booking.example/"
        val URL_SEARCH = "search";
        val URL_SEARCH_INTERN = "inter_search";
        val URL_CITIES = "cities";
        val URL_LOAD_SERVICE = "services";
        val API_GET_LAYOUT = "get_layout";
        /**
         * Together with API_SAVE_EDAHAB_INTERN and API_SAVE_EDAHAB_DATA, these name the edahab
         * save endpoints.
         */
        val API_SAVE_EDAHAB_LAYOUT =  "save_booking_edahab"
        val API_SAVE_EDAHAB_INTERN =  "save_booking_edahab_intern"
        val API_SAVE_BOOKING = "save_booking_new"
        val API_PREMIER_BOOKING =  "check_premier_booking"
        val API_PREMIER_INTERN_BOOKING = "intern_premier_booking"
        val API_PREMIER_INTERN_BOOKING_TRIP = "intern_premier_creating_trip"
        val URL_TODAY_FLIGHT = "today_flights"
        val URL_LOAD_COMPANIES = "companies";
        val URL_LOAD_TICKET_HISTORY = "ticket_history";
        val URL_LOAD_TODAY_FLIGHT = "only_today"
        val URL_VERIFY_USER = "verification";
        val URL_VERIFY_PIN = "verify_pin";
        val URL_SAVE_USER = "save_user";
        val URL_BOOKING_DETAIL = "booking_detail";
        val URL_App_version = "app_version";
        val API_GET_CITY =  "get_city";
        val API_COUNTRIES = "get_countires";
        val API_GET_PAYMENT_METHOD = "get_payment_method"
        val API_GET_GET_COUNTRY_CODE =  "get_countires_country"
        val URL_GET_USER_DATA =  "get_user_data"
        val URL_GET_USER_BY_PHONE = "get_user_by_phone"
        val URL_UPDATE_USER_DATA = "update_user_data"
        val URL_SAVE_FEEDBACK =  "save_feedback"
        val API_SAVE_BOOKING_INTERN = "save_booking_intern"
        val URL_VERIFY_INTERN = "verify_intern";
        /**
         * A complete address, not a path, so it must not be appended to URL_MAIN.
         */
        val URL_PRIVACY = "https://booking.example/privacy"
        val URL_FIND_CLASSES = "find_class_list";
        val URL_LOAD_SERVICE_LIST = "service_list";
        val URL_LOAD_SERVICE_BY_LIST = "service_list_list";
        val URL_LOAD_SINGLE_SERVICR = "service_type_list" ;
        val API_GET_PAYMENT_METHOD_BY_DATA = "get_payment_method_by_data"
        val API_SAVE_EDAHAB_DATA = "save_data_edahab"
        val API_SAVE_DATA =  "save_data_new"
        val API_PREMIER_DATA = "check_premier_data"
    }
}
