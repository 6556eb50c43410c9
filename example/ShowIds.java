import air.com.DK.android.jcsg.evm.R;

/** Reads a few resource ids by name, as app code does, and prints them. */
public class ShowIds {

    public static void main(String[] args) {
        show("layout", "main", R.layout.main);
        show("string", "app_name", R.string.app_name);
        show("drawable", "icon", R.drawable.icon);
        show("id", "content", R.id.content);
    }

    private static void show(String type, String name, int id) {
        // %08x pads to eight hex digits, keeping the leading package byte visible, as in
        // 0x7f010002.
        System.out.println(String.format("%s %s = 0x%08x", type, name, id));
    }
}
