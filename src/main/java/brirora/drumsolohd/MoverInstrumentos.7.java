package brirora.drumsolohd;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;
import androidx.appcompat.app.AppCompatActivity;
import brirora.lib.showcase.MaterialShowcaseSequence;

/**
 * Screen where the drum instruments are shown, resized and placed, with separate saved settings
 * for right- and left-handed layouts.
 */
public  class MoverInstrumentos extends AppCompatActivity implements View.OnTouchListener,View.OnClickListener
{

    /**
     * Static, so the selected kit is shared by every instance of this screen and survives its
     * recreation within the process.
     */
    static int            currentKitIndex     =1;
    RelativeLayout rootLayout;
    LinearLayout bottomPanel;
    Button folderButton;
    Button leftButtonsButton;
    Button resetButton;
    ToggleButton leftHandedToggle;
    Button clearImageButton;
    Button clearSoundButton;
    Button backgroundButton;
    ImageView backgroundView;
    ImageView []  instrumentViews;
    /**
     * Chooses which set of per-instrument fields below is read: the right-handed set when false,
     * the left-handed set when true.
     */
    Boolean leftHanded;

    // per-instrument settings used when the layout is right-handed
    Boolean manualFlag0;
    /**
     * Right-handed size flag for instrument 0; rightScale0 is its factor.
     */
    Boolean enabledFlag;
    float rightScale0;
    float manualX0;
    float manualY0;
    /**
     * Right-handed saved-position flag for instrument 1.
     */
    Boolean bassIniciado;
    Boolean resizedSnareRight01;
    float rightScale1;
    float manualX1;
    float manualY1;
    Boolean manualFlag2;
    Boolean resizedSnareRight02;
    float rightScale2;
    float manualX2;
    float manualY2;
    Boolean manualFlag3;
    /**
     * Right-handed size flag for instrument 3; posicionX below is its factor.
     */
    Boolean modoTactil;
    float posicionX;
    float manualX3;
    float manualY3;
    Boolean manualFlag4;
    Boolean resizedSnareRight04;
    /**
     * Right-handed size factor for instrument 4.
     */
    float posicionY;
    float manualX4;
    float manualY4;
    Boolean manualFlag5;
    Boolean resizedSnareRight05;
    float rightScale5;
    float manualX5;
    float manualY5;
    Boolean manualFlag6;
    Boolean resizedSnareRight06;
    float rightScale6;
    float manualX6;
    float manualY6;
    Boolean manualFlag7;
    Boolean resizedSnareRight07;
    float rightScale7;
    float manualX7;
    float manualY7;
    Boolean manualFlag9;
    Boolean resizedSnareRight09;
    float rightScale9;
    float manualX9;
    float manualY9;
    Boolean manualFlag10;
    Boolean resizedSnareRight10;
    float rightScale10;
    float manualX10;
    float manualY10;
    Boolean manualFlag11;
    Boolean resizedSnareRight11;
    /**
     * Right-handed width factor for instrument 11.
     */
    float distancia;
    float manualX11;
    float manualY11;
    Boolean manualFlag12;
    Boolean resizedSnareRight12;
    float rightScale12;
    float manualX12;
    float manualY12;

    // per-instrument settings used when the layout is left-handed
    Boolean customFlag0;
    Boolean customScaleFlag0;
    float customScaleValue0;
    /**
     * fallbackXN/fallbackYN hold the left-handed position used when customFlagN is set.
     * customScaleValueN is the left-handed size factor used when customScaleFlagN is set.
     */
    float fallbackX0;
    float fallbackY0;
    Boolean customFlag1;
    Boolean customScaleFlag1;
    float customScaleValue1;
    float fallbackX1;
    float fallbackY1;
    Boolean customFlag2;
    Boolean customScaleFlag2;
    float customScaleValue2;
    float fallbackX2;
    float fallbackY2;
    Boolean customFlag3;
    Boolean customScaleFlag3;
    float customScaleValue3;
    float fallbackX3;
    float fallbackY3;
    Boolean customFlag4;
    Boolean customScaleFlag4;
    float customScaleValue4;
    float fallbackX4;
    float fallbackY4;
    /**
     * Left-handed saved-position flag shared by instruments 5 and 6.
     */
    Boolean customFlag56;
    Boolean customScaleFlag5;
    float customScaleValue5;
    float fallbackX5;
    float fallbackY5;
    Boolean customScaleFlag6;
    float customScaleValue6;
    float fallbackX6;
    float fallbackY6;
    Boolean customFlag7;
    Boolean customScaleFlag7;
    float customScaleValue7;
    float fallbackX7;
    float fallbackY7;
    Boolean customScaleFlag8;
    float fallbackY8;
    Boolean customFlag9;
    Boolean customScaleFlag9;
    float customScaleValue9;
    float fallbackX9;
    float fallbackY9;
    Boolean customFlag10;
    Boolean customScaleFlag10;
    float customScaleValue10;
    float fallbackX10;
    float fallbackY10;
    Boolean customFlag11;
    Boolean customScaleFlag11;
    float customScaleValue11;
    float fallbackX11;
    float fallbackY11;
    Boolean customFlag12;
    Boolean customScaleFlag12;
    float customScaleValue12;
    float fallbackX12;
    float fallbackY12;
    /**
     * Left edge and top of each instrument in the 1776x949 reference design, indexed by instrument
     * number.
     */
    float []             baseOffsetX;
    float []             baseOffsetY;
    /**
     * Default side length of each instrument in reference pixels, before coefEscala and any saved
     * factor.
     */
    float []             defaultWidths;


    /**
     * Sizes the six navigation buttons and the left-handed toggle from the screen. It then sizes
     * and places every instrument except index 8, for the current handedness. After the next
     * layout pass it checks the tutorial tip and, if asked, applies kit currentKitIndex. Any
     * exception ends the work silently, so instruments after the failing one keep their previous
     * params. This includes unboxing a null Boolean flag.
     */
    void layoutInstruments(Boolean installDefaultKitIfNotdefined, boolean firstimeLoad)
    {
        // On a first load the caller must already have filled the per-instrument fields; only
        // later calls reload them here.
        if(!firstimeLoad) cargaPreferenciasTambores();
        try
        {
// tamaño de los botones de navegación
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            int width=0;
            int height=0;
            display.getRealSize(size);
            width = size.x;
            // Reads 0 until bottomPanel has been laid out. Then alto, tamIconNav and margenInf are
            // 0, height_factor is 0, and coefEscala drops to half of width_factor.
            height = bottomPanel.getHeight();
            int ancho           = (int) (width * 0.925); //max 92.5%
            int alto            = (int) (height * 0.9); //max 90%
            int tamIconNav      = (int) (0.075 * width);
            // Compound assignment with a float truncates back to int: 1920 px gives 144, then 129.
            tamIconNav       *= 0.9f;
            int tamG      = (int) ((float) (alto) / 6 * 0.85f);
            // Caps the icon so six icons at 85% of a sixth of alto fit. With alto 900, tamG is
            // 127, so the 129 above becomes 127.
            if (tamIconNav > tamG) tamIconNav = tamG;
            // Spare height split six ways: (900 - 6*127) / 6 = 23 px between buttons.
            int margenInf = (alto - (tamIconNav* 6)) / 6;
            ViewGroup.LayoutParams navParams = folderButton.getLayoutParams();
            navParams.height = tamIconNav;
            navParams.width = tamIconNav;
            ((ViewGroup.MarginLayoutParams) navParams).setMargins(0, (int) (margenInf / 2f),0,0);
            folderButton.setLayoutParams(navParams);
            new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            // the same params object is shared by the remaining navigation buttons
            navParams = backgroundButton.getLayoutParams();
            navParams.height = tamIconNav;
            navParams.width = tamIconNav;
            ((ViewGroup.MarginLayoutParams) navParams).setMargins(0,margenInf,0,0);
            backgroundButton.setLayoutParams(navParams);
            clearSoundButton.setLayoutParams(navParams);
            clearImageButton.setLayoutParams(navParams);
            leftButtonsButton.setLayoutParams(navParams);
            resetButton.setLayoutParams(navParams);

            navParams = leftHandedToggle.getLayoutParams();
            // The toggle is half an icon wide and high; its margins are left as they were.
            navParams.height=(int)(0.5f * tamIconNav);
            navParams.width =(int)(0.5f *tamIconNav);
            leftHandedToggle.setLayoutParams(navParams);

            // calculo factor width, factor height respecto al diseño de referencia de 1776x949
            float width_factor=0,height_factor=0,WIDTH=-1,HEIGHT=-2;
            // Width factor uses the 92.5% area and height factor the full panel height. Example: a
            // 2560 px screen gives ancho 2368 and width_factor 1.333. A 949 px panel gives
            // height_factor 1, and then coefEscala is 1.167.
            width_factor =  ancho/1776.0f  ;
            height_factor = height/949.0f ;
            // Centre of the 1776x949 reference design, with 949/2 truncated to 474.
            Point PuntoReferencia=new Point(888,474);

            float coefEscala= (width_factor+height_factor)/2.0f;
            // Centre of the current area; the first term of each position formula shifts by how
            // far this centre moved from the reference centre.
            Point punto = new Point((int) (ancho / 2.0f), (int) (height / 2.0f));
            float dxpos=0;
            float dypos=0;
            int  widthImage=0;
            int  heightImage=0;
            int []  margenesArray;
            RelativeLayout.LayoutParams params;

//*******************instrument 0*
            int K=0;
            // -1 and -2 equal the platform MATCH_PARENT and WRAP_CONTENT, but both are overwritten
            // by the computed width and height before use.
            params=new RelativeLayout.LayoutParams((int)WIDTH, (int)HEIGHT);
            // defaultWidths serves as both width and height, so instruments are square, except
            // index 11. defaultWidths, baseOffsetX, baseOffsetY and instrumentViews need at least
            // 13 entries.
            widthImage =  (int) defaultWidths[K];
            heightImage =  (int) defaultWidths[K];
            // Each compound assignment truncates to int; a 300 px default at coefEscala 1.167
            // becomes 350.
            widthImage*=coefEscala;heightImage*=coefEscala ;// escala general respecto a distancias originales;
            // A saved size factor replaces both sides with the same value. The right-handed factor
            // applies only when right-handed and the left-handed factor only when left-handed;
            // without a set flag the size stays at the scaled default.
            if (!leftHanded&& enabledFlag)  { heightImage=widthImage= (int)  (widthImage*rightScale0); }
            else if (leftHanded&& customScaleFlag0)  {heightImage=widthImage= (int) (widthImage* customScaleValue0); }
            params.width = widthImage;
            params.height = heightImage;

            // Exactly one of four branches runs. Right-handed uses the computed default unless
            // manualFlag0 is set, and then manualX0/manualY0. Left-handed mirrors the default
            // unless customFlag0 is set, and then fallbackX0/fallbackY0.
            if (!leftHanded && !manualFlag0)
            {   dxpos=   (punto.x - PuntoReferencia.x)*ancho/1776.0f+punto.x+(baseOffsetX[K]+widthImage/2.0f-punto.x)*coefEscala-widthImage*coefEscala/2.0f;
                dypos=   (punto.y - PuntoReferencia.y)*height/949.0f+punto.y+(baseOffsetY[K]+heightImage/2.0f-punto.y)*coefEscala-heightImage*coefEscala/2.0f;
                margenesArray=calculaMargenes((float)widthImage,(float)heightImage,dxpos,dypos,ancho,height);
            }
            else if (leftHanded && ! customFlag0) {
                dxpos=   (punto.x - PuntoReferencia.x)*ancho/1776.0f+punto.x+(baseOffsetX[K]+widthImage/2.0f-punto.x)*coefEscala-widthImage*coefEscala/2.0f;
                // Example: ancho 1776, width 200, dxpos 100 gives 1476, so the instrument keeps a
                // 100 px gap from the opposite edge.
                dxpos= ancho -widthImage-dxpos; // espejo horizontal para zurdos
                dypos=   (punto.y - PuntoReferencia.y)*height/949.0f+punto.y+(baseOffsetY[K]+heightImage/2.0f-punto.y)*coefEscala-heightImage*coefEscala/2.0f;
                margenesArray=calculaMargenes((float)widthImage,(float)heightImage,dxpos,dypos,ancho,height);
            }
            else if (!leftHanded  && manualFlag0  )
            {
                margenesArray =calculaMargenes((float) widthImage,(float) heightImage,(float)manualX0,(float)manualY0,ancho,height );
            }
            else   margenesArray =calculaMargenes((float) widthImage,(float) heightImage,(float)fallbackX0,(float)fallbackY0,ancho,height );
            params.setMargins( margenesArray[0], margenesArray[1], margenesArray[2], margenesArray[3]); // left top right down
            instrumentViews [K].setLayoutParams(params );
//*******************instrument 1*
            K=1;
            params=new RelativeLayout.LayoutParams((int)WIDTH, (int)HEIGHT);
            widthImage =  (int) defaultWidths[K];
            heightImage =  (int) defaultWidths[K];
            widthImage*=coefEscala;heightImage*=coefEscala ;// escala general respecto a distancias originales;
            // For instrument 1 the size flag is resizedSnareRight01 and the factor rightScale1.
            if (!leftHanded && resizedSnareRight01)  {heightImage=widthImage= (int)  (widthImage*rightScale1);}
            else if (leftHanded && customScaleFlag1)  {heightImage=widthImage= (int) (widthImage* customScaleValue1); }
            params.width = widthImage;
            params.height = heightImage;
            // For instrument 1 the right-handed saved-position flag is bassIniciado;
            // manualX1/manualY1 are read only when it is true.
            if (!leftHanded&&!this.bassIniciado)
            {
                dxpos=   (punto.x - PuntoReferencia.x)*ancho/1776.0f+punto.x+(baseOffsetX[K]+widthImage/2.0f-punto.x)*coefEscala-widthImage*coefEscala/2.0f;
                dypos=   (punto.y - PuntoReferencia.y)*height/949.0f+punto.y+(baseOffsetY[K]+heightImage/2.0f-punto.y)*coefEscala-heightImage*coefEscala/2.0f;
                margenesArray=calculaMargenes((float)widthImage,(float)heightImage,dxpos,dypos,ancho,height);
            }
            else if (leftHanded&& !customFlag1)
            {
                dxpos=   (punto.x - PuntoReferencia.x)*ancho/1776.0f+punto.x+(baseOffsetX[K]+widthImage/2.0f-punto.x)*coefEscala-widthImage*coefEscala/2.0f;
                dxpos= ancho -widthImage-dxpos;
                dypos=   (punto.y - PuntoReferencia.y)*height/949.0f+punto.y+(baseOffsetY[K]+heightImage/2.0f-punto.y)*coefEscala-heightImage*coefEscala/2.0f;
                margenesArray=calculaMargenes((float)widthImage,(float)heightImage,dxpos,dypos,ancho,height);
            }
            else if (!leftHanded&& this.bassIniciado) {  margenesArray =calculaMargenes((float) widthImage,(float) heightImage,(float)manualX1,(float)manualY1,ancho,height ); }
            else  margenesArray =calculaMargenes((float) widthImage,(float) heightImage,(float)fallbackX1,(float)fallbackY1,ancho,height );
            params.setMargins( margenesArray[0], margenesArray[1], margenesArray[2], margenesArray[3]); // left top right down
            instrumentViews [K].setLayoutParams(params );
//*******************instrument 2*
            K=2;
            params=new RelativeLayout.LayoutParams((int)WIDTH, (int)HEIGHT);
            widthImage =  (int) defaultWidths[K];
            heightImage =  (int) defaultWidths[K];
            widthImage*=coefEscala;heightImage*=coefEscala ;// escala general respecto a distancias originales;
            if (!leftHanded && resizedSnareRight02)  {heightImage=widthImage= (int)  (widthImage*rightScale2);}
            else if (leftHanded && customScaleFlag2)  {heightImage=widthImage= (int) (widthImage* customScaleValue2); }
            params.width = widthImage;
            params.height = heightImage;
            if (!leftHanded&&!manualFlag2)
                { dxpos=   (punto.x - PuntoReferencia.x)*ancho/1776.0f+punto.x+(baseOffsetX[K]+widthImage/2.0f-punto.x)*coefEscala-widthImage*coefEscala/2.0f;
                   dypos=   (punto.y - PuntoReferencia.y)*height/949.0f+punto.y+(baseOffsetY[K]+heightImage/2.0f-punto.y)*coefEscala-heightImage*coefEscala/2.0f;

            margenesArray=calculaMargenes((float)widthImage,(float)heightImage,dxpos,dypos,ancho,height);
            }
            else if (leftHanded&& !customFlag2) {
                dxpos=   (punto.x - PuntoReferencia.x)*ancho/1776.0f+punto.x+(baseOffsetX[K]+widthImage/2.0f-punto.x)*coefEscala-widthImage*coefEscala/2.0f;
                dxpos= ancho -widthImage-dxpos;
                dypos=   (punto.y - PuntoReferencia.y)*height/949.0f+punto.y+(baseOffsetY[K]+heightImage/2.0f-punto.y)*coefEscala-heightImage*coefEscala/2.0f;

                margenesArray=calculaMargenes((float)widthImage,(float)heightImage,dxpos,dypos,ancho,height);
            }
            else if (!leftHanded && manualFlag2) {  margenesArray =calculaMargenes((float) widthImage,(float) heightImage,(float)manualX2,(float)manualY2,ancho,height ); }
            else   margenesArray =calculaMargenes((float) widthImage,(float) heightImage,(float)fallbackX2,(float)fallbackY2,ancho,height );
            params.setMargins( margenesArray[0], margenesArray[1], margenesArray[2], margenesArray[3]); // left top right down
            instrumentViews [K].setLayoutParams(params );
//*******************instrument 3*
            K=3;
            params=new RelativeLayout.LayoutParams((int)WIDTH, (int)HEIGHT);
            widthImage =  (int) defaultWidths[K];
            heightImage =  (int) defaultWidths[K];
            widthImage*=coefEscala;heightImage*=coefEscala ;// escala general respecto a distancias originales;
            // Instrument 3 takes its right-handed size flag from modoTactil and its factor from
            // posicionX.
            if (!leftHanded && modoTactil)  {heightImage=widthImage= (int)  (widthImage*posicionX );}
            else if (leftHanded && customScaleFlag3)  {heightImage=widthImage= (int) (widthImage* customScaleValue3); }
            params.width = widthImage;
            params.height = heightImage;
            if (!leftHanded&&!manualFlag3)
                { dxpos=   (punto.x - PuntoReferencia.x)*ancho/1776.0f+punto.x+(baseOffsetX[K]+widthImage/2.0f-punto.x)*coefEscala-widthImage*coefEscala/2.0f;
                   dypos=   (punto.y - PuntoReferencia.y)*height/949.0f+punto.y+(baseOffsetY[K]+heightImage/2.0f-punto.y)*coefEscala-heightImage*coefEscala/2.0f;

                margenesArray=calculaMargenes((float)widthImage,(float)heightImage,dxpos,dypos,ancho,height);
            }
            else if (leftHanded&& !customFlag3) {
                dxpos=   (punto.x - PuntoReferencia.x)*ancho/1776.0f+punto.x+(baseOffsetX[K]+widthImage/2.0f-punto.x)*coefEscala-widthImage*coefEscala/2.0f;
                dxpos= ancho -widthImage-dxpos;
                dypos=   (punto.y - PuntoReferencia.y)*height/949.0f+punto.y+(baseOffsetY[K]+heightImage/2.0f-punto.y)*coefEscala-heightImage*coefEscala/2.0f;

                margenesArray=calculaMargenes((float)widthImage,(float)heightImage,dxpos,dypos,ancho,height);
            }
            else if (!leftHanded && manualFlag3) {  margenesArray =calculaMargenes((float) widthImage,(float) heightImage,(float)manualX3,(float)manualY3,ancho,height ); }
            else   margenesArray =calculaMargenes((float) widthImage,(float) heightImage,(float)fallbackX3,(float)fallbackY3,ancho,height );
            params.setMargins( margenesArray[0], margenesArray[1], margenesArray[2], margenesArray[3]); // left top right down
            instrumentViews [K].setLayoutParams(params );
//*******************instrument 4*
            K=4;
            params=new RelativeLayout.LayoutParams((int)WIDTH, (int)HEIGHT);
            widthImage =  (int) defaultWidths[K];
            heightImage =  (int) defaultWidths[K];
            widthImage*=coefEscala;heightImage*=coefEscala ;// escala general respecto a distancias originales;
            // Instrument 4 takes its right-handed size factor from posicionY.
            if (!leftHanded && resizedSnareRight04)  {heightImage=widthImage= (int)  (widthImage*posicionY);}
            else if (leftHanded && customScaleFlag4)  {heightImage=widthImage= (int) (widthImage* customScaleValue4); }
            params.width = widthImage;
            params.height = heightImage;
            if (!leftHanded&&!this.manualFlag4)
                { dxpos=   (punto.x - PuntoReferencia.x)*ancho/1776.0f+punto.x+(baseOffsetX[K]+widthImage/2.0f-punto.x)*coefEscala-widthImage*coefEscala/2.0f;
                    dypos=   (punto.y - PuntoReferencia.y)*height/949.0f+punto.y+(baseOffsetY[K]+heightImage/2.0f-punto.y)*coefEscala-heightImage*coefEscala/2.0f;

                margenesArray=calculaMargenes((float)widthImage,(float)heightImage,dxpos,dypos,ancho,height);
            }
            else if (leftHanded&& !customFlag4) {
                dxpos=   (punto.x - PuntoReferencia.x)*ancho/1776.0f+punto.x+(baseOffsetX[K]+widthImage/2.0f-punto.x)*coefEscala-widthImage*coefEscala/2.0f;
                dxpos= ancho -widthImage-dxpos;
                dypos=   (punto.y - PuntoReferencia.y)*height/949.0f+punto.y+(baseOffsetY[K]+heightImage/2.0f-punto.y)*coefEscala-heightImage*coefEscala/2.0f;

                margenesArray=calculaMargenes((float)widthImage,(float)heightImage,dxpos,dypos,ancho,height);
            }
            else if (!leftHanded && this.manualFlag4) {  margenesArray =calculaMargenes((float) widthImage,(float) heightImage,(float)manualX4,(float)manualY4,ancho,height ); }
            else   margenesArray =calculaMargenes((float) widthImage,(float) heightImage,(float)fallbackX4,(float)fallbackY4,ancho,height );
            params.setMargins( margenesArray[0], margenesArray[1], margenesArray[2], margenesArray[3]); // left top right down
            instrumentViews [K].setLayoutParams(params );
//*******************instrument 11*
            K=11;
            // Instruments are placed in the order 0-4, 11, 9, 5, 6, 7, 10, 12. Index 12 stays last
            // because the completion listener below is attached to its view.
            params=new RelativeLayout.LayoutParams((int)WIDTH, (int)HEIGHT);
            widthImage =  (int) defaultWidths[K];
            widthImage*=coefEscala; // escala general respecto a distancias originales;
            // Instrument 11 scales only its width, by distancia when right-handed; the height
            // follows from it.
            if (!leftHanded && resizedSnareRight11)  {widthImage= (int)  (widthImage*distancia);}
            else if (leftHanded && customScaleFlag11)  {widthImage= (int) (widthImage* customScaleValue11); }
            params.width = widthImage;
            // Fixed aspect: a 230 px width gives a 200 px height, truncated to int for params but
            // kept as a float for the position math.
            float proportionalHeight = widthImage/1.15f;//altura proporcional;
            params.height = (int) proportionalHeight;
            if (!leftHanded &&!manualFlag11)
                { dxpos=   (punto.x - PuntoReferencia.x)*ancho/1776.0f+punto.x+(baseOffsetX[K]+widthImage/2.0f-punto.x)*coefEscala-widthImage*coefEscala/2.0f;
                    // The vertical position uses the proportional height, not a square side, so
                    // the instrument centres on its real size.
                    dypos=   (punto.y - PuntoReferencia.y)*height/949.0f+punto.y+(baseOffsetY[K]+proportionalHeight/2.0f-punto.y)*coefEscala-proportionalHeight*coefEscala/2.0f;


                margenesArray=calculaMargenes((float)widthImage,proportionalHeight,dxpos,dypos,ancho,height);
            }
            else if (leftHanded && !customFlag11) {
                dxpos=   (punto.x - PuntoReferencia.x)*ancho/1776.0f+punto.x+(baseOffsetX[K]+widthImage/2.0f-punto.x)*coefEscala-widthImage*coefEscala/2.0f;
                dxpos= ancho -widthImage-dxpos;
                dypos=   (punto.y - PuntoReferencia.y)*height/949.0f+punto.y+(baseOffsetY[K]+proportionalHeight/2.0f-punto.y)*coefEscala-proportionalHeight*coefEscala/2.0f;

                margenesArray=calculaMargenes((float)widthImage,proportionalHeight,dxpos,dypos,ancho,height);
            }
            else if (!leftHanded && this.manualFlag11) {  margenesArray =calculaMargenes((float) widthImage,proportionalHeight,(float)manualX11,(float)manualY11,ancho,height ); }
            else   margenesArray =calculaMargenes((float) widthImage,proportionalHeight,(float)fallbackX11,(float)fallbackY11,ancho,height );
            params.setMargins( margenesArray[0], margenesArray[1], margenesArray[2], margenesArray[3]); // left top right down
            instrumentViews [K].setLayoutParams(params );
//*******************instrument 9*
            K=9;
            params=new RelativeLayout.LayoutParams((int)WIDTH, (int)HEIGHT);
            widthImage =  (int) defaultWidths[K];
            heightImage =  (int) defaultWidths[K];
            widthImage*=coefEscala;heightImage*=coefEscala ;// escala general respecto a distancias originales;
            if (!leftHanded && resizedSnareRight09)  {heightImage=widthImage= (int)  (widthImage*rightScale9);}
            else if (leftHanded && customScaleFlag9)  {heightImage=widthImage= (int) (widthImage* customScaleValue9); }
            params.width = widthImage;
            params.height = heightImage;
            if (!leftHanded&&!manualFlag9)
                { dxpos=   (punto.x - PuntoReferencia.x)*ancho/1776.0f+punto.x+(baseOffsetX[K]+widthImage/2.0f-punto.x)*coefEscala-widthImage*coefEscala/2.0f;
                   dypos=   (punto.y - PuntoReferencia.y)*height/949.0f+punto.y+(baseOffsetY[K]+heightImage/2.0f-punto.y)*coefEscala-heightImage*coefEscala/2.0f;

                margenesArray=calculaMargenes((float)widthImage,(float)heightImage,dxpos,dypos,ancho,height);
            }
            else if (leftHanded&& !customFlag9) {
                dxpos=   (punto.x - PuntoReferencia.x)*ancho/1776.0f+punto.x+(baseOffsetX[K]+widthImage/2.0f-punto.x)*coefEscala-widthImage*coefEscala/2.0f;
                dxpos= ancho -widthImage-dxpos;
                dypos=   (punto.y - PuntoReferencia.y)*height/949.0f+punto.y+(baseOffsetY[K]+heightImage/2.0f-punto.y)*coefEscala-heightImage*coefEscala/2.0f;

                margenesArray=calculaMargenes((float)widthImage,(float)heightImage,dxpos,dypos,ancho,height);
            }
            else if (!leftHanded && this.manualFlag9) {  margenesArray =calculaMargenes((float) widthImage,(float) heightImage,(float)manualX9,(float)manualY9,ancho,height ); }
            else   margenesArray =calculaMargenes((float) widthImage,(float) heightImage,(float)fallbackX9,(float)fallbackY9,ancho,height );
            params.setMargins( margenesArray[0], margenesArray[1], margenesArray[2], margenesArray[3]); // left top right down
            instrumentViews [K].setLayoutParams(params );
//*******************instrument 5*
            K=5;
            params=new RelativeLayout.LayoutParams((int)WIDTH, (int)HEIGHT);
            widthImage =  (int) defaultWidths[K];
            heightImage =  (int) defaultWidths[K];
            widthImage*=coefEscala;heightImage*=coefEscala ;// escala general respecto a distancias originales;
            if (!leftHanded && resizedSnareRight05)  {heightImage=widthImage= (int)  (widthImage*rightScale5);}
            else if (leftHanded && customScaleFlag5)  {heightImage=widthImage= (int) (widthImage* customScaleValue5); }
            params.width = widthImage;
            params.height = heightImage;
            if (!leftHanded&&!manualFlag5)
                { dxpos=   (punto.x - PuntoReferencia.x)*ancho/1776.0f+punto.x+(baseOffsetX[K]+widthImage/2.0f-punto.x)*coefEscala-widthImage*coefEscala/2.0f;
                    dypos=   (punto.y - PuntoReferencia.y)*height/949.0f+punto.y+(baseOffsetY[K]+heightImage/2.0f-punto.y)*coefEscala-heightImage*coefEscala/2.0f;

                margenesArray=calculaMargenes((float)widthImage,(float)heightImage,dxpos,dypos,ancho,height);
            }
            else if (leftHanded&& !customFlag56) {
                dxpos=   (punto.x - PuntoReferencia.x)*ancho/1776.0f+punto.x+(baseOffsetX[K]+widthImage/2.0f-punto.x)*coefEscala-widthImage*coefEscala/2.0f;
                dxpos= ancho -widthImage-dxpos;
                dypos=   (punto.y - PuntoReferencia.y)*height/949.0f+punto.y+(baseOffsetY[K]+heightImage/2.0f-punto.y)*coefEscala-heightImage*coefEscala/2.0f;

                margenesArray=calculaMargenes((float)widthImage,(float)heightImage,dxpos,dypos,ancho,height);
            }
            else if (!leftHanded && manualFlag5) {  margenesArray =calculaMargenes((float) widthImage,(float) heightImage,(float)manualX5,(float)manualY5,ancho,height ); }
            else   margenesArray =calculaMargenes((float) widthImage,(float) heightImage,(float)fallbackX5,(float)fallbackY5,ancho,height );
            params.setMargins( margenesArray[0], margenesArray[1], margenesArray[2], margenesArray[3]); // left top right down
            instrumentViews [K].setLayoutParams(params );

//*******************instrument 6*
            K=6;
            params=new RelativeLayout.LayoutParams((int)WIDTH, (int)HEIGHT);
            widthImage =  (int) defaultWidths[K];
            heightImage =  (int) defaultWidths[K];
            widthImage*=coefEscala;heightImage*=coefEscala ;// escala general respecto a distancias originales;
            if (!leftHanded && resizedSnareRight06)  {heightImage=widthImage= (int)  (widthImage*rightScale6);}
            else if (leftHanded && customScaleFlag6)  {heightImage=widthImage= (int) (widthImage* customScaleValue6); }
            params.width = widthImage;
            params.height = heightImage;
            if (!leftHanded&&!manualFlag6)
                { dxpos=   (punto.x - PuntoReferencia.x)*ancho/1776.0f+punto.x+(baseOffsetX[K]+widthImage/2.0f-punto.x)*coefEscala-widthImage*coefEscala/2.0f;
                    dypos=   (punto.y - PuntoReferencia.y)*height/949.0f+punto.y+(baseOffsetY[K]+heightImage/2.0f-punto.y)*coefEscala-heightImage*coefEscala/2.0f;

                margenesArray=calculaMargenes((float)widthImage,(float)heightImage,dxpos,dypos,ancho,height);
            }
            else if (leftHanded&& !customFlag56) {
                dxpos=   (punto.x - PuntoReferencia.x)*ancho/1776.0f+punto.x+(baseOffsetX[K]+widthImage/2.0f-punto.x)*coefEscala-widthImage*coefEscala/2.0f;
                dxpos= ancho -widthImage-dxpos;
                dypos=   (punto.y - PuntoReferencia.y)*height/949.0f+punto.y+(baseOffsetY[K]+heightImage/2.0f-punto.y)*coefEscala-heightImage*coefEscala/2.0f;

                margenesArray=calculaMargenes((float)widthImage,(float)heightImage,dxpos,dypos,ancho,height);
            }
            else if (!leftHanded&& manualFlag6) {  margenesArray =calculaMargenes((float) widthImage,(float) heightImage,(float)manualX6,(float)manualY6,ancho,height ); }
            else   margenesArray =calculaMargenes((float) widthImage,(float) heightImage,(float)fallbackX6,(float)fallbackY6,ancho,height );
            params.setMargins( margenesArray[0], margenesArray[1], margenesArray[2], margenesArray[3]); // left top right down
            instrumentViews [K].setLayoutParams(params );

//*******************instrument 7*
            K=7;
            params=new RelativeLayout.LayoutParams((int)WIDTH, (int)HEIGHT);
            widthImage =  (int) defaultWidths[K];
            heightImage =  (int) defaultWidths[K];
            widthImage*=coefEscala;heightImage*=coefEscala ;// escala general respecto a distancias originales;
            if (!leftHanded && resizedSnareRight07)  {heightImage=widthImage= (int)  (widthImage*rightScale7);}
            else if (leftHanded && customScaleFlag7)  {heightImage=widthImage= (int) (widthImage* customScaleValue7); }
            params.width = widthImage;
            params.height = heightImage;
            if (!leftHanded&&!manualFlag7)
                { dxpos=   (punto.x - PuntoReferencia.x)*ancho/1776.0f+punto.x+(baseOffsetX[K]+widthImage/2.0f-punto.x)*coefEscala-widthImage*coefEscala/2.0f;
                    dypos=   (punto.y - PuntoReferencia.y)*height/949.0f+punto.y+(baseOffsetY[K]+heightImage/2.0f-punto.y)*coefEscala-heightImage*coefEscala/2.0f;

                margenesArray=calculaMargenes((float)widthImage,(float)heightImage,dxpos,dypos,ancho,height);
            }
            else if (leftHanded&& !customFlag7)
            {
                dxpos=   (punto.x - PuntoReferencia.x)*ancho/1776.0f+punto.x+(baseOffsetX[K]+widthImage/2.0f-punto.x)*coefEscala-widthImage*coefEscala/2.0f;
                dxpos= ancho -widthImage-dxpos;
                dypos=   (punto.y - PuntoReferencia.y)*height/949.0f+punto.y+(baseOffsetY[K]+heightImage/2.0f-punto.y)*coefEscala-heightImage*coefEscala/2.0f;

                margenesArray=calculaMargenes((float)widthImage,(float)heightImage,dxpos,dypos,ancho,height);
            }
            else if (!leftHanded&& manualFlag7)
            {  margenesArray =calculaMargenes((float) widthImage,(float) heightImage,(float)manualX7,(float)manualY7,ancho,height ); }
            else   margenesArray =calculaMargenes((float) widthImage,(float) heightImage,(float)fallbackX7,(float)fallbackY7,ancho,height );
            params.setMargins( margenesArray[0], margenesArray[1], margenesArray[2], margenesArray[3]); // left top right down
            instrumentViews [K].setLayoutParams(params );
//*******************instrument 10*
            K=10;
            params=new RelativeLayout.LayoutParams((int)WIDTH, (int)HEIGHT);
            widthImage =  (int) defaultWidths[K];
            heightImage =  (int) defaultWidths[K];
            widthImage*=coefEscala;heightImage*=coefEscala ;// escala general respecto a distancias originales;
            if (!leftHanded && resizedSnareRight10)  {heightImage=widthImage= (int)  (widthImage*rightScale10);}
            else if (leftHanded && customScaleFlag10)  {heightImage=widthImage= (int) (widthImage* customScaleValue10); }
            params.width = widthImage;
            params.height = heightImage;
            if (!leftHanded&&!manualFlag10)
                { dxpos=   (punto.x - PuntoReferencia.x)*ancho/1776.0f+punto.x+(baseOffsetX[K]+widthImage/2.0f-punto.x)*coefEscala-widthImage*coefEscala/2.0f;
                    dypos=   (punto.y - PuntoReferencia.y)*height/949.0f+punto.y+(baseOffsetY[K]+heightImage/2.0f-punto.y)*coefEscala-heightImage*coefEscala/2.0f;
                margenesArray=calculaMargenes((float)widthImage,(float)heightImage,dxpos,dypos,ancho,height);}
            else if (leftHanded && !customFlag10)
            {
                dxpos=   (punto.x - PuntoReferencia.x)*ancho/1776.0f+punto.x+(baseOffsetX[K]+widthImage/2.0f-punto.x)*coefEscala-widthImage*coefEscala/2.0f;
                dxpos= ancho -widthImage-dxpos;
                dypos=   (punto.y - PuntoReferencia.y)*height/949.0f+punto.y+(baseOffsetY[K]+heightImage/2.0f-punto.y)*coefEscala-heightImage*coefEscala/2.0f;

                margenesArray=calculaMargenes((float)widthImage,(float)heightImage,dxpos,dypos,ancho,height);
            }
            else if (!leftHanded&& manualFlag10)
            {  margenesArray =calculaMargenes((float) widthImage,(float) heightImage,(float)manualX10,(float)this.manualY10,ancho,height ); }
            else   margenesArray =calculaMargenes((float) widthImage,(float) heightImage,(float)fallbackX10,(float)fallbackY10,ancho,height );
            params.setMargins( margenesArray[0], margenesArray[1], margenesArray[2], margenesArray[3]); // left top right down
            instrumentViews [K].setLayoutParams(params );

//*******************instrument 12*
            K=12;
            params=new RelativeLayout.LayoutParams((int)WIDTH, (int)HEIGHT);
            widthImage =  (int) defaultWidths[K];
            heightImage =  (int) defaultWidths[K];
            widthImage*=coefEscala;heightImage*=coefEscala ;// escala general respecto a distancias originales;
            if (!leftHanded && resizedSnareRight12)  {heightImage=widthImage= (int)  (widthImage*rightScale12);}
            else if (leftHanded && customScaleFlag12)  {heightImage=widthImage= (int) (widthImage* customScaleValue12); }
            params.width = widthImage;
            params.height = heightImage;
            if (!leftHanded&&!manualFlag12)
                { dxpos=   (punto.x - PuntoReferencia.x)*ancho/1776.0f+punto.x+(baseOffsetX[K]+widthImage/2.0f-punto.x)*coefEscala-widthImage*coefEscala/2.0f;
                    dypos=   (punto.y - PuntoReferencia.y)*height/949.0f+punto.y+coefEscala*(baseOffsetY[K]+heightImage/2.0f-punto.y)-heightImage*coefEscala/2.0f;

                margenesArray=calculaMargenes((float)widthImage,(float)heightImage,dxpos,dypos,ancho,height);
            }
            else if (leftHanded&& !customFlag12)
            {
                dxpos=   (punto.x - PuntoReferencia.x)*ancho/1776.0f+punto.x+(baseOffsetX[K]+widthImage/2.0f-punto.x)*coefEscala-widthImage*coefEscala/2.0f;
                dxpos= ancho -widthImage-dxpos;
                dypos=   (punto.y - PuntoReferencia.y)*height/949.0f+punto.y+coefEscala*(baseOffsetY[K]+heightImage/2.0f-punto.y)-heightImage*coefEscala/2.0f;

                margenesArray=calculaMargenes((float)widthImage,(float)heightImage,dxpos,dypos,ancho,height);
            }
            else if (!leftHanded&& manualFlag12)
            {  margenesArray =calculaMargenes((float) widthImage,(float) heightImage,(float)manualX12,(float)manualY12,ancho,height ); }
            else   margenesArray =calculaMargenes((float) widthImage,(float) heightImage,(float)fallbackX12,(float)fallbackY12,ancho,height );
            params.setMargins( margenesArray[0], margenesArray[1], margenesArray[2], margenesArray[3]); // left top right down
            instrumentViews [K].setLayoutParams(params );
            // Asks for a new layout pass so the new params take effect; the listener below runs
            // after that pass.
            rootLayout.requestLayout();
            // every instrument except index 8 becomes visible
            for (int i = 0; i < instrumentViews.length; i++)
            {
                // Index 8 is never resized or placed above either.
                if (i != 8) instrumentViews[i].setVisibility(View.VISIBLE);
            }

            // Unboxed here so the listener works with a fixed primitive captured at call time.
            boolean shouldApply = installDefaultKitIfNotdefined;
            // Runs after the layout pass that follows the new params. At that point the views have
            // their final sizes for the tip and for applyPack.
            instrumentViews[12].getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
            {
                @Override
                public void onGlobalLayout() //Executed when layout finished
                {
                    // Removing the listener on its first call keeps later layout passes from
                    // repeating the tip check and applyPack.
                    rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // This callback already runs on the UI thread, where runOnUiThread runs the
                    // task at once. So the tip check always happens before applyPack.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MaterialShowcaseSequence sequence =
                                    new MaterialShowcaseSequence(MoverInstrumentos.this,"tutorial_instru");
                            // The tip helper is called only when the "tutorial_instru" sequence
                            // reports it has not fired.
                            if (!sequence.hasFired()) muestraSiProcedeTipInicial();
                        }
                    });
                    // currentKitIndex is read when the listener fires, not when layoutInstruments
                    // was called, so a change in between picks the newer kit.
                    if (shouldApply)
                        applyPack(currentKitIndex);
                }
            });

        }
        catch (Exception e){}
    }

}
