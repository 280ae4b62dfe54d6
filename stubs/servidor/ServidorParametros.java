package servidor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/**
 * Stand-in for the program's parameter server (not reachable here): an HTTP server on this machine's
 * loopback that serves the parameters as JSON at /parametros and the promotion image as PNG at
 * /promo.png. Started by the Launcher and the tests on the port of the app's setting url_servidor.
 */
public class ServidorParametros {

    private final HttpServer http;

    public ServidorParametros(int puerto) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), puerto), 0);
        String base = "http://127.0.0.1:" + puerto + "/";
        http.createContext("/parametros", e -> responde(e, "application/json", parametros(base)));
        http.createContext("/promo.png", e -> responde(e, "image/png", imagenPromo()));
        http.start();
    }

    public void para() {
        http.stop(0);
    }

    private static byte[] parametros(String base) {
        return ("{\"segundaRed\":\"ninguna\",\"segundaRedFinal\":\"ninguna\",\"terceraRedFinal\":\"ninguna\","
                + "\"tiempoSinAnunciosInicial\":\"0\",\"tiempoSinAnunciosFinal\":\"0\","
                + "\"urlCrossGP\":\"" + base + "\",\"urlImagenCross\":\"" + base + "promo.png\"}")
                .getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] imagenPromo() throws IOException {
        BufferedImage imagen = new BufferedImage(64, 32, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = imagen.createGraphics();
        g.setColor(new Color(0xFF, 0xB3, 0x00));
        g.fillRect(0, 0, 64, 32);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(imagen, "png", png);
        return png.toByteArray();
    }

    private static void responde(HttpExchange e, String tipo, byte[] cuerpo) throws IOException {
        e.getResponseHeaders().set("Content-Type", tipo);
        e.sendResponseHeaders(200, cuerpo.length);
        try (OutputStream out = e.getResponseBody()) {
            out.write(cuerpo);
        }
    }
}
