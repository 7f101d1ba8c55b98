/*
 * Collects a line of text plus a chosen color and font and hands them back to the calling activity
 * as a result. onCreate builds two grids: color swatches from getHSVColors through ColorAdapter,
 * and font samples from fontNames through FontAdapter. The adapters' click handlers write into the
 * activity fields colorCode and typefaceName. The done handler reads those fields when it packs
 * the TEXT, TYPEFACE_NAME and COLOR_CODE extras. The colors and fonts bars switch which grid is
 * shown, and back closes the screen with no result set.
 */
package com.ixritro.villagephotoframes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class TextActivity extends AppCompatActivity {

    public ImageButton backButton;
    public EditText editText;
    public RecyclerView colorsRecyclerView, fontsRecyclerView;
    public LinearLayout doneLayout, colorsLayout, fontsLayout;

    /**
     * Asset file names under the fonts folder. FontAdapter loads each sample from the path
     * "fonts/" + name, and the chosen name is what the result carries, so each entry needs a
     * matching file in assets/fonts.
     */
    public String[] fontNames = {"Courgette-Regular.ttf", "GreatVibes-Regular.ttf", "LilitaOne-Regular.ttf",
            "Margarine-Regular.ttf",  "Monoton-Regular.ttf",  "MontserratAlternates-Black.ttf", "Orbitron-Black.ttf",
            "Pacifico-Regular.ttf",  "PermanentMarker-Regular.ttf", "Poppins-Black.ttf",   "PressStart2P-Regular.ttf",
            "ShadowsIntoLight.ttf",  "Srisakdi-Regular.ttf"
    };
    /**
     * Only element 0 of this array is kept, a color resource that onCreate turns into its ARGB
     * color. Tapping a swatch replaces the value with that swatch's ARGB color.
     */
    public int colorCode = new int[]{R.color.red10, R.color.red20, R.color.red30, R.color.red40, R.color.red50, R.color.red60, R.color.red70, R.color.red80, R.color.red90,
            R.color.pink10, R.color.pink20, R.color.pink30, R.color.pink40, R.color.pink50, R.color.pink60,R.color.pink70,R.color.pink80, R.color.pink90,
            R.color.purple10, R.color.purple20, R.color.purple30, R.color.purple40, R.color.purple50, R.color.purple60, R.color.purple70, R.color.purple80, R.color.purple90,
            R.color.deepPurple10, R.color.deepPurple20, R.color.deepPurple30, R.color.deepPurple40, R.color.deepPurple50, R.color.deepPurple60, R.color.deepPurple70, R.color.deepPurple80, R.color.deepPurple90,
            R.color.teal10, R.color.teal20, R.color.teal30, R.color.teal40, R.color.teal50, R.color.teal60, R.color.teal70, R.color.teal80, R.color.teal90,
            R.color.green10, R.color.green20, R.color.green30, R.color.green40, R.color.green50, R.color.green60, R.color.green70, R.color.green80, R.color.green90,
            R.color.orange10, R.color.orange20, R.color.orange30, R.color.orange40, R.color.orange50, R.color.orange60, R.color.orange70, R.color.orange80, R.color.orange90}[0];
    /**
     * Defaults to the first font, so pressing done without tapping a font returns
     * "Courgette-Regular.ttf".
     */
    public String typefaceName = fontNames[0];

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hides the action bar when there is one and sets the fullscreen window flag, so the
        // editor and grids get the whole screen.
        if(getSupportActionBar() != null) getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_text);

        editText = (EditText)findViewById(R.id.edittextForText);
        colorsRecyclerView = (RecyclerView)findViewById(R.id.colorsRecyclerview);
        fontsRecyclerView = (RecyclerView)findViewById(R.id.fontsRecyclerview);
        doneLayout = (LinearLayout)findViewById(R.id.done);
        colorsLayout = (LinearLayout)findViewById(R.id.colors);
        fontsLayout = (LinearLayout)findViewById(R.id.fonts);
        backButton = (ImageButton)findViewById(R.id.backButton);


        // Turns the resource id held since construction into an ARGB int. From here on colorCode
        // always holds a color value, never a resource id, and that value is what the done handler
        // sends as COLOR_CODE.
        colorCode = ContextCompat.getColor(this, colorCode);
        editText.setTextColor(colorCode);

        // Nine swatches per row; the list from getHSVColors fills the grid row after row in its
        // own order.
        colorsRecyclerView.setLayoutManager(new GridLayoutManager(TextActivity.this, 9));
        colorsRecyclerView.setAdapter(new ColorAdapter(TextActivity.this, getHSVColors()));
        // Two font samples per row.
        fontsRecyclerView.setLayoutManager(new GridLayoutManager(TextActivity.this, 2));
        fontsRecyclerView.setAdapter(new FontAdapter(TextActivity.this, fontNames));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        doneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input is refused with a toast. Otherwise the text is
                // returned as typed, untrimmed, and ThirdActivity trims it when it reads the
                // result.
                if(editText.getText().toString().trim().length() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("TYPEFACE_NAME", typefaceName);
                    intent.putExtra("COLOR_CODE", colorCode);
                    intent.putExtra("TEXT", editText.getText().toString());
                    // RESULT_OK is what ThirdActivity.onActivityResult checks before it reads
                    // these extras.
                    setResult(RESULT_OK, intent);
                    finish();
                }
                else
                    Toast.makeText(TextActivity.this, "Please enter text", Toast.LENGTH_SHORT).show();
            }
        });
        colorsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the fonts grid first, then flips the colors grid: a gone grid becomes
                // visible, and any other state becomes gone.
                if(fontsRecyclerView.getVisibility() == View.VISIBLE)
                    fontsRecyclerView.setVisibility(View.GONE);

                if(colorsRecyclerView.getVisibility() == View.GONE)
                    colorsRecyclerView.setVisibility(View.VISIBLE);
                else
                    colorsRecyclerView.setVisibility(View.GONE);
            }
        });
        fontsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the colors handler: closes the colors grid, then flips the fonts grid,
                // so a visible grid becomes gone and any other state becomes visible.
                if(colorsRecyclerView.getVisibility() == View.VISIBLE)
                    colorsRecyclerView.setVisibility(View.GONE);

                if(fontsRecyclerView.getVisibility() == View.VISIBLE)
                    fontsRecyclerView.setVisibility(View.GONE);
                else
                    fontsRecyclerView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Builds the swatch list in display order. First come 19 fully saturated hues, 0 to 360 in
     * steps of 20. Then each hue gets three tints at saturation 0.25, 0.5 and 0.75, then two
     * darker shades at value 0.5 and 0.75. Last comes a gray ramp from black upward in steps of
     * 0.1 while the float sum stays at or below 1.
     */
    private ArrayList getHSVColors() {
        ArrayList mColors = new ArrayList<Integer>();
        for(int angle=0;angle<=360;angle=angle+20)
            mColors.add(toHsvColor(angle, 1, 1));
        for(int angle=0;angle<=360;angle=angle+20) {
            mColors.add(toHsvColor(angle, .25f, 1));
            mColors.add(toHsvColor(angle, .50f, 1));
            mColors.add(toHsvColor(angle, .75f, 1));
        }
        for(int angle=0;angle<=360;angle=angle+20) {
            mColors.add(toHsvColor(angle, 1, .5f));
            mColors.add(toHsvColor(angle, 1, .75f));
        }
        for(float value=0f;value<=1f;value=value+.1f)
            mColors.add(toHsvColor(0, 0, value));
        return mColors;
    }

    /**
     * Packs hue in degrees, saturation and value (both 0 to 1) into the array Color.HSVToColor
     * expects, and returns an opaque ARGB int. For example, toHsvColor(0, 1, 1) gives 0xFFFF0000,
     * pure red.
     */
    public static int toHsvColor(float angle, float sa, float v) {
        float hsv[] = new float[3];
        hsv[0] = angle;
        hsv[1] = sa;
        hsv[2] = v;
        return Color.HSVToColor(hsv);
    }

    /**
     * Shows one swatch per color int. On tap it writes that color into the enclosing activity's
     * colorCode and into the editor's text color; as an inner class it reaches those fields
     * directly.
     */
    public final class ColorAdapter extends RecyclerView.Adapter {

        public final Context context;
        public final ArrayList<Integer> colors;

        public ColorAdapter(Context context, ArrayList<Integer> colors) {
            this.context = context;
            this.colors = colors;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final LayoutInflater inflater = LayoutInflater.from(context);

            @SuppressLint("InflateParams") final View itemView = inflater.inflate(R.layout.textcolor_adapter_item, parent, false);

            return new ColorViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder1, int position) {

            final ColorViewHolder holder = (ColorViewHolder)holder1;
            // The list holds ARGB ints from toHsvColor, so they go straight to setBackgroundColor
            // with no resource lookup.
            holder.swatch.setBackgroundColor(colors.get(position));
            System.out.println("CCCCCCCCCCCCCCCC   " + colors.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sets the shared field the done handler returns; both reads use the position
                    // this holder was bound with.
                    colorCode = colors.get(position);
                    editText.setTextColor(colors.get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            return colors.size();
        }

        public final class ColorViewHolder extends RecyclerView.ViewHolder {

            public ImageView swatch;

            public ColorViewHolder(@NonNull View view) {
                super(view);
                swatch = (ImageView)view.findViewById(R.id.color_item_imgv);
            }
        }
    }

    /**
     * Shows a sample for each font file name. On tap it applies that font to the editor and
     * records the file name in typefaceName.
     */
    public final class FontAdapter extends RecyclerView.Adapter {

        public final Context context;
        public final String[] fontNames;

        public FontAdapter(Context context, String[] fontNames) {
            this.context = context;
            this.fontNames = fontNames;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final LayoutInflater inflater = LayoutInflater.from(context);

            @SuppressLint("InflateParams") final View itemView = inflater.inflate(R.layout.fonts_adapter_item, parent, false);

            return new FontViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder1, int position) {

            final FontViewHolder holder = (FontViewHolder)holder1;
            // A new Typeface is read from assets on every bind, with the path built as "fonts/" +
            // file name; position 0, for example, gives "fonts/Courgette-Regular.ttf".
            final Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/"+fontNames[position]);
            holder.label.setTypeface(typeface);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editText.setTypeface(typeface);
                    // Only the file name is kept, not the Typeface object. The result carries just
                    // this string, and ThirdActivity rebuilds the typeface from the same fonts/
                    // path.
                    typefaceName = fontNames[position];
                }
            });
        }

        @Override
        public int getItemCount() {
            return fontNames.length;
        }

        public final class FontViewHolder extends RecyclerView.ViewHolder {

            public TextView label;

            public FontViewHolder(@NonNull View view) {
                super(view);
                label = (TextView)view.findViewById(R.id.fontsItemTextv);
            }
        }
    }
}
