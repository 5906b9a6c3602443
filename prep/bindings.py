"""Makes the view-binding classes from src/main/res/layout, as Android's build does: one class a layout,
named after it (activity_main.xml -> ActivityMainBinding), a final field for each view with an id (camel case),
getRoot(), inflate and bind."""
import os, re, sys
import xml.etree.ElementTree as ET

A = "{http://schemas.android.com/apk/res/android}"
VIEWS = {"View", "ViewGroup", "ViewStub", "SurfaceView", "TextureView"}
res, out = sys.argv[1], os.path.join(sys.argv[2], "com/fenrimex/android/databinding")
os.makedirs(out, exist_ok=True)

def camel(name, upper=False):
    parts = re.split(r"_+", name)
    s = parts[0] + "".join(p[:1].upper() + p[1:] for p in parts[1:])
    return s[:1].upper() + s[1:] if upper else s

def view_type(tag):
    if "." in tag:
        return tag
    if tag == "WebView":
        return "android.webkit.WebView"
    return ("android.view." if tag in VIEWS else "android.widget.") + tag

layouts = os.path.join(res, "layout")
for name in sorted(os.listdir(layouts)) if os.path.isdir(layouts) else []:
    if not name.endswith(".xml"):
        continue
    layout = name[:-4]
    cls = camel(layout, True) + "Binding"
    root = ET.parse(os.path.join(layouts, name)).getroot()
    fields = []  # (type, field, id, included binding or None)
    for el in root.iter():
        vid = el.get(A + "id", "")
        if not vid.startswith("@+id/") or el.tag == "fragment":
            continue
        vid = vid[5:]
        if el is root:
            continue
        if el.tag == "include":
            inc = el.get("layout")[len("@layout/"):]
            fields.append((camel(inc, True) + "Binding", camel(vid), vid, True))
        else:
            fields.append((view_type(el.tag), camel(vid), vid, False))
    rtype = view_type(root.tag)
    lines = [f"// Made by prep/bindings.py from res/layout/{name}.",
             "package com.fenrimex.android.databinding;", "",
             "import android.view.LayoutInflater;", "import android.view.View;", "import android.view.ViewGroup;",
             "import androidx.viewbinding.ViewBinding;", "import com.fenrimex.android.R;", "",
             f"public final class {cls} implements ViewBinding {{", f"  private final {rtype} rootView;"]
    lines += [f"  public final {t} {f};" for t, f, _, _ in fields]
    lines += ["", f"  private {cls}(View root) {{", f"    rootView = ({rtype}) root;"]
    for t, f, vid, inc in fields:
        get = f"require(root, R.id.{vid}, \"{vid}\")"
        lines.append(f"    {f} = {t}.bind({get});" if inc else f"    {f} = ({t}) {get};")
    lines += ["  }", "",
              "  private static View require(View root, int id, String name) {",
              "    View view = root.findViewById(id);",
              "    if (view == null) throw new NullPointerException(\"Missing required view with ID: \" + name);",
              "    return view;", "  }", "",
              "  @Override", f"  public {rtype} getRoot() {{", "    return rootView;", "  }", "",
              f"  public static {cls} inflate(LayoutInflater inflater) {{", "    return inflate(inflater, null, false);", "  }", "",
              f"  public static {cls} inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {{",
              f"    View root = inflater.inflate(R.layout.{layout}, parent, false);",
              "    if (attachToParent) parent.addView(root);", "    return bind(root);", "  }", "",
              f"  public static {cls} bind(View rootView) {{", f"    return new {cls}(rootView);", "  }", "}", ""]
    open(os.path.join(out, cls + ".java"), "w").write("\n".join(lines))
