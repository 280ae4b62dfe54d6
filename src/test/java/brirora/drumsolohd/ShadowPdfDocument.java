/*
 * startPage hands out a page that draws on a throwaway bitmap, and finishPage records a page
 * object with its size. writeTo lays the recorded pages out as a minimal PDF. Object 1 is the
 * catalog, object 2 is the page tree filled in at write time, and pages follow from object 3.
 */
package brirora.drumsolohd;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Test stand-in for the PDF writer Robolectric lacks: pages are drawn on bitmaps, writeTo writes a PDF of that many pages of their size. */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    private final List<String> objetos = new ArrayList<>(List.of("<< /Type /Catalog /Pages 2 0 R >>", ""));

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) throws Exception {
        // Page's constructor isn't public, so it is reached by reflection. The bitmap only gives
        // the canvas a page-sized target and is not kept.
        Constructor<PdfDocument.Page> pagina = PdfDocument.Page.class.getDeclaredConstructor(Canvas.class, PdfDocument.PageInfo.class);
        pagina.setAccessible(true);
        return pagina.newInstance(new Canvas(Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888)), info);
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
        objetos.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + page.getInfo().getPageWidth() + " "
                + page.getInfo().getPageHeight() + "] >>");
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder kids = new StringBuilder(), xref = new StringBuilder();
        // Example: two finished pages make objetos size 4, kids "3 0 R 4 0 R " and /Count 2.
        for (int i = 3; i <= objetos.size(); i++) kids.append(i).append(" 0 R ");
        objetos.set(1, "<< /Type /Pages /Kids [" + kids + "] /Count " + (objetos.size() - 2) + " >>");
        for (int i = 0; i < objetos.size(); i++) {
            // Each xref entry is the object's byte offset, taken before the object is appended;
            // the text is ASCII, so characters equal bytes.
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objetos.get(i)).append("\nendobj\n");
        }
        int inicioXref = pdf.length();
        // /Size counts the free entry 0 plus every object, which is 5 for two pages; startxref
        // points at the xref keyword.
        pdf.append("xref\n0 ").append(objetos.size() + 1).append("\n0000000000 65535 f \n").append(xref)
                .append("trailer\n<< /Size ").append(objetos.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(inicioXref).append("\n%%EOF\n");
        out.write(pdf.toString().getBytes(StandardCharsets.US_ASCII));
    }

    @Implementation
    protected void close() {
    }
}
