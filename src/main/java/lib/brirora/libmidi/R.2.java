/*
 * Holds fixed int constants, one per named resource, grouped into nested classes by resource kind
 * so callers write R.kind.name. Each field is a public static final int set from a literal, so
 * Java inlines the value into any class that reads it, and changing a value here only takes effect
 * in callers once they are rebuilt.
 */
package lib.brirora.libmidi;

/**
 * Declared final and holding only static members, so it serves purely as a namespace; with no
 * constructor declared, Java still supplies an implicit public one.
 */
public final class R {

    /**
     * The 35 values run from 2131951691 to 2131951725 with no gaps or repeats, and ascend in
     * alphabetical order of name even though they are listed out of that order: for example,
     * bluetooth_already_connected is 2131951691 and bluetooth_unknown_device is 2131951725.
     */
    public static final class string {
        public static final int bluetooth_cannot_open_device = 2131951694;
        public static final int bluetooth_connected_to = 2131951695;
        public static final int bluetooth_connecting_to = 2131951696;
        public static final int bluetooth_connection_failed = 2131951697;
        public static final int bluetooth_default_ble_device = 2131951698;
        public static final int bluetooth_default_device_name = 2131951699;
        public static final int bluetooth_devices_found = 2131951700;
        public static final int bluetooth_disconnected = 2131951703;
        public static final int bluetooth_failed_reason = 2131951704;
        public static final int bluetooth_invalid_address = 2131951705;
        public static final int bluetooth_midi_buscando = 2131951706;
        public static final int bluetooth_midi_info_unavailable = 2131951708;
        public static final int bluetooth_no_devices = 2131951711;
        public static final int bluetooth_no_valid_ports = 2131951714;
        public static final int bluetooth_not_available = 2131951715;
        public static final int bluetooth_permission_denied = 2131951717;
        public static final int bluetooth_permission_error_toast = 2131951718;
        public static final int bluetooth_permission_rationale_modern = 2131951719;
        public static final int bluetooth_rationale_legacy = 2131951720;
        public static final int bluetooth_scan_error = 2131951721;
        public static final int bluetooth_scanner_error_toast = 2131951722;
        public static final int bluetooth_scanner_unavailable = 2131951723;
        public static final int bluetooth_unknown_device = 2131951725;
        public static final int bluetooth_already_connected = 2131951691;
        public static final int bluetooth_ble_suffix = 2131951692;
        public static final int bluetooth_cannot_connect = 2131951693;
        public static final int bluetooth_disabled = 2131951701;
        public static final int bluetooth_disconnect = 2131951702;
        public static final int bluetooth_midi_enable = 2131951707;
        public static final int bluetooth_midi_scan_title = 2131951709;
        public static final int bluetooth_no_ble_support = 2131951710;
        public static final int bluetooth_no_ports = 2131951712;
        public static final int bluetooth_no_ports_suffix = 2131951713;
        public static final int bluetooth_off = 2131951716;
        public static final int bluetooth_scanning = 2131951724;
    }
    
    /**
     * Listed in reverse: by value, background_gradient is 2131234121, btn_border is 2131234122 and
     * ic_back is 2131234123.
     */
    public static final class drawable {
        public static final int bluetooth_ic_back = 2131234123;
        public static final int bluetooth_btn_border = 2131234122;
        public static final int bluetooth_background_gradient = 2131234121;
    }
    
    public static final class color {
        public static final int bluetooth_clarito = 2131099687;
        public static final int bluetooth_white = 2131099688;
    }
    
    /**
     * The three values skip 2131296258 between montserrat_medium and montserrat_semibold.
     */
    public static final class font {
        public static final int montserrat_bold = 2131296256;
        public static final int montserrat_medium = 2131296257;
        public static final int montserrat_semibold = 2131296259;
    }
    
    public static final class layout {
        public static final int bluetooth_activity_scan = 2131558431;
        public static final int bluetooth_list_item = 2131558432;
    }
    
    /**
     * The five bluetooth_ ids take 2131361914 to 2131361918 in alphabetical order of name, while
     * the other three fall in a separate, higher range.
     */
    public static final class id {
        public static final int bluetooth_scanStatus = 2131361918;
        public static final int bluetooth_progress_scan = 2131361917;
        public static final int bluetooth_list_devices = 2131361916;
        public static final int bluetooth_disconnectButton = 2131361915;
        public static final int connectedContainer = 2131361978;
        public static final int connectedDeviceText = 2131361979;
        public static final int titleText = 2131362557;
        public static final int bluetooth_btn_back = 2131361914;
    }
}
