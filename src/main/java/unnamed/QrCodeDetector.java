/*
 * Locates an Aztec symbol in a binarized image and reads its mode message, returning sampled bits
 * and corner points as an AztecDetectorResult. findCenter estimates the middle of the concentric
 * center rings. detect then walks outward ring by ring with findEdgeCorner, checks each ring with
 * distance ratios and countTransitions, and accepts 5 or 7 rings as compact or full. It reads
 * orientation and mode bits along the four sides with sampleLine, corrects them in decodeData, and
 * samples the grid sized by getDimension between corners scaled by recomputeCorners. The fields
 * carry state from one detect run between its steps.
 */
package unnamed;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;

public final class QrCodeDetector {
    /**
     * One 12-bit pattern per rotation; detect takes the first whose bit difference from the
     * orientation code read off the corners is at most 2, and its index becomes rotation.
     */
    private static final int[] FORMAT_INFO_MASKS = new int[]{3808, 476, 2107, 1799};
    private final BitMatrix image;
	private boolean compact;
	private int nbLayers;
	private int nbCenterLayers;
	private int dimension;
    private int rotation;

    public QrCodeDetector(BitMatrix image) {
        this.image = image;
    }

    /**
     * isMultiLayer swaps corners 0 and 2 before anything is sampled; every failure,
     * NotFoundException included, leaves through the final catch.
     */
    public final com.google.zxing.aztec.AztecDetectorResult detect(boolean isMultiLayer) {
        try {
            GridPoint length = this.findCenter();
            // The color expected for the current ring, true meaning a set pixel; it flips after
            // each accepted ring.
            boolean goodLayer = true;

            GridPoint nbCorners2 = length;
            GridPoint nbCorners3 = length;
            GridPoint nbCorners4 = length;

            // Each pass finds the outer corners of the next ring, starting from the previous
            // ring's corners, which are kept in length and nbCorners2 to nbCorners4.
            for(this.nbCenterLayers = 1; this.nbCenterLayers < 9; ++this.nbCenterLayers) {
                GridPoint cornerElements = this.findEdgeCorner(nbCorners4, goodLayer, 1, -1);
                GridPoint formatData = this.findEdgeCorner(nbCorners3, goodLayer, 1, 1);
                GridPoint corners = this.findEdgeCorner(nbCorners2, goodLayer, -1, 1);
                GridPoint corner = this.findEdgeCorner(length, goodLayer, -1, -1);
                if(this.nbCenterLayers > 2) {
                    // The top edges of the new and old rings should be in ratio (n+2)/n; with n=3,
                    // old edge 20 and new edge 33, 33*3/(20*5)=0.99 is accepted, while anything
                    // below 0.75 or above 1.25 ends the search.
                    float faultFound = distance(corner, cornerElements) * (float)this.nbCenterLayers / (distance(length, nbCorners4) * (float)(this.nbCenterLayers + 2));
                    if(faultFound < 0.75F || faultFound > 1.25F) {
                        break;
                    }

                    // The new corners are moved 3 pixels inward so the sides are sampled inside
                    // the ring; all four sides must be uniformly the same color, set or unset, or
                    // the search ends.
                    GridPoint eBits3 = new GridPoint(cornerElements.x() - 3, cornerElements.y() + 3);
                    GridPoint eBits4 = new GridPoint(formatData.x() - 3, formatData.y() - 3);
                    GridPoint eBits1 = new GridPoint(corners.x() + 3, corners.y() - 3);
                    GridPoint eBits2 = new GridPoint(corner.x() + 3, corner.y() + 3);
                    int matrix = this.countTransitions(eBits2, eBits3);
                    boolean endsGood = matrix != 0 && this.countTransitions(eBits3, eBits4) == matrix && this.countTransitions(eBits4, eBits1) == matrix && this.countTransitions(eBits1, eBits2) == matrix;
                    if(!endsGood) {
                        break;
                    }
                }

                // Only a ring that passed becomes the base for the next pass, so after a break the
                // corners of the last good ring remain.
                goodLayer = !goodLayer;
                length = corner;
                nbCorners2 = corners;
                nbCorners3 = formatData;
                nbCorners4 = cornerElements;
            }

            // The loop leaves nbCenterLayers at the ring that failed, or at 9 if none did; 5 means
            // compact, 7 means full, and anything else is rejected.
            if(this.nbCenterLayers != 5 && this.nbCenterLayers != 7) {
                throw NotFoundException.getNotFoundInstance();
            } else {
                this.compact = this.nbCenterLayers == 5;
                // Corners are pushed half a pixel outward, then scaled about the center from a
                // square of 2n-3 modules to 2n; for n=5 that is 7 to 10, a factor of 10/7.
                ResultPoint[] cornerPoints = recomputeCorners(new ResultPoint[]{new ResultPoint((float)nbCorners4.x() + 0.5F, (float)nbCorners4.y() - 0.5F), new ResultPoint((float)nbCorners3.x() + 0.5F, (float)nbCorners3.y() + 0.5F), new ResultPoint((float)nbCorners2.x() - 0.5F, (float)nbCorners2.y() + 0.5F), new ResultPoint((float)length.x() - 0.5F, (float)length.y() - 0.5F)}, this.nbCenterLayers * 2 - 3, this.nbCenterLayers * 2);
                if(isMultiLayer) {
                    ResultPoint swap = cornerPoints[0];
                    // Swapping 0 and 2 reverses the order in which the corners run around the
                    // square.
                    cornerPoints[0] = cornerPoints[2];
                    cornerPoints[2] = swap;
                }

                // Every corner of the scaled square must round to a pixel that isValidPixel
                // accepts.
                if(!this.isValidPoint(cornerPoints[0]) || !this.isValidPoint(cornerPoints[1]) || !this.isValidPoint(cornerPoints[2]) || !this.isValidPoint(cornerPoints[3])) {
                    throw NotFoundException.getNotFoundInstance();
                } else {
                    int sideLength = this.nbCenterLayers * 2;
                    // Each side is read as 2n samples from one corner toward the next, with the
                    // first sample in the highest bit.
                    int[] sides = new int[]{this.sampleLine(cornerPoints[0], cornerPoints[1], sideLength), this.sampleLine(cornerPoints[1], cornerPoints[2], sideLength), this.sampleLine(cornerPoints[2], cornerPoints[3], sideLength), this.sampleLine(cornerPoints[3], cornerPoints[0], sideLength)};
                    int cornerBits = 0;

                    for(int mask : sides) {
                        // Takes 3 bits per side, the two highest samples into bits 2 and 1 and the
                        // lowest into bit 0, so four sides give 12 bits.
                        cornerBits = (cornerBits << 3) + ((mask & 1) + ((mask >> sideLength - 2 << 1) + 0));
                    }

                    // Rotates the 12 bits right by one, moving bit 0 to bit 11, before comparing
                    // with the patterns.
                    int cornerCode = (cornerBits >> 1) + ((cornerBits & 1) << 11);

                    int j;
                    for(j = 0; j < 4; ++j) {
                        int i = FORMAT_INFO_MASKS[j];
                        if(Integer.bitCount(cornerCode ^ i) <= 2) {
                            this.rotation = j;
                            long shift = 0L;

                            for(int eBits5 = 0; eBits5 < 4; ++eBits5) {
                                // Sides are read starting from the matched rotation, so the
                                // message bits come out in the same order however the symbol is
                                // turned.
                                int side = sides[(this.rotation + eBits5) % 4];
                                if(this.compact) {
                                    // Compact: the lowest sample is dropped and the next 7 are
                                    // kept, leaving out the corner samples at both ends, for 28
                                    // bits in all.
                                    side >>= 1;
                                    shift = (shift << 7) + (long)(side & 127);
                                } else {
                                    // Full: bits 1-5 and 7-11 make 10 bits, leaving out bit 6 and
                                    // the corner samples, for 40 bits in all.
                                    shift = (shift << 10) + (long)((side >> 1 & 31) + (side >> 2 & 992));
                                }
                            }

                            // Compact messages give 8 data bits, 2 for layers and 6 for dimension;
                            // full ones give 16 bits, 5 and 11; each value is stored minus one.
                            j = decodeData(shift, this.compact);
                            if(this.compact) {
                                this.nbLayers = (j >> 6) + 1;
                                this.dimension = (j & 63) + 1;
                            } else {
                                this.nbLayers = (j >> 11) + 1;
                                this.dimension = (j & 2047) + 1;
                            }

                            BitMatrix source = this.image;
                            // The corner order follows rotation, matching the side order used for
                            // the message bits.
                            ResultPoint cornerA = cornerPoints[this.rotation % 4];
                            ResultPoint cornerB = cornerPoints[(this.rotation + 1) % 4];
                            ResultPoint cornerC = cornerPoints[(this.rotation + 2) % 4];
                            ResultPoint cornerD = cornerPoints[(this.rotation + 3) % 4];
                            GridSampler sampler = GridSampler.getInstance();
                            j = this.getDimension();
                            // The center square spans grid coordinates dimension/2 ±
                            // nbCenterLayers; compact with 1 layer gives dimension 15 and a span
                            // of 2.5 to 12.5.
                            float dimMinusThree = (float)j / 2.0F - (float)this.nbCenterLayers;
                            float dimMinusThreePlusThree = (float)j / 2.0F + (float)this.nbCenterLayers;
                            BitMatrix bits = sampler.sampleGrid(source, j, j, dimMinusThree, dimMinusThree, dimMinusThreePlusThree, dimMinusThree, dimMinusThreePlusThree, dimMinusThreePlusThree, dimMinusThree, dimMinusThreePlusThree, cornerA.getX(), cornerA.getY(), cornerB.getX(), cornerB.getY(), cornerC.getX(), cornerC.getY(), cornerD.getX(), cornerD.getY());
                            // Scales the center square from 2n modules to the full dimension,
                            // giving the outer corners of the symbol.
                            ResultPoint[] points = recomputeCorners(cornerPoints, this.nbCenterLayers * 2, this.getDimension());
                            return new com.google.zxing.aztec.AztecDetectorResult(bits, points, this.compact, this.dimension, this.nbLayers);
                        }
                    }

                    throw NotFoundException.getNotFoundInstance();
                }
            }
        } catch (Throwable t) {
            // sneakyThrow hands NotFoundException to callers of detect, even though detect
            // declares no checked exception.
            throw sneakyThrow(t);
        }
    }

    /**
     * Splits the low 28 or 40 bits into 7 or 10 four-bit words, with the last word taken from the
     * lowest bits. It corrects the words with Reed-Solomon over AZTEC_PARAM and joins the first 2
     * or 4 of them into the result.
     */
    private static int decodeData(long data, boolean compact) throws NotFoundException {
        int numCodewords;
        if(compact) {
            numCodewords = 7;
        } else {
            numCodewords = 10;
        }

        int numDataCodewords = compact?2:4;
        int numECCodewords = numCodewords - numDataCodewords;
        int[] ints = new int[numCodewords];

        for(int i = ints.length - 1; i >= 0; --i) {
            ints[i] = (int)data & 15;
            data >>= 4;
        }

        try {
            // decode fixes ints in place using 5 check words for compact or 6 for full; if it
            // cannot correct them, detection fails with NotFoundException.
            new ReedSolomonDecoder(GenericGF.AZTEC_PARAM).decode(ints, numECCodewords);
        } catch (com.google.zxing.common.reedsolomon.ReedSolomonException e) {
            throw NotFoundException.getNotFoundInstance();
        }

        int result = 0;

        for(int i = 0; i < numDataCodewords; ++i) {
            result = (result << 4) + ints[i];
        }

        return result;
    }

    /**
     * Finds the middle in two rounds. The four corners of a first region are averaged, then the
     * four corners found around that estimate are averaged again. When CornerFinder throws, the
     * corners are found by walking diagonally outward over unset pixels instead.
     */
    private  GridPoint findCenter() {
        int cornerElements;
        int iterations;
        ResultPoint formatData0;
        ResultPoint formatData1;
        ResultPoint formatData2;
        ResultPoint formatData3;
        try {
            CornerFinder finder = new CornerFinder(this.image);
            ResultPoint[] found = finder.find();
            formatData0 = found[0];
            formatData1 = found[1];
            formatData2 = found[2];
            formatData3 = found[3];
        } catch (NotFoundException e) {
            int centerX = this.image.getWidth() / 2;
            iterations = this.image.getHeight() / 2;
            // The fallback walks start 7 pixels from the image middle along each diagonal.
            formatData0 = this.findEdgeCorner(new GridPoint(centerX + 7, iterations - 7), false, 1, -1).toResultPoint();
            formatData1 = this.findEdgeCorner(new GridPoint(centerX + 7, iterations + 7), false, 1, 1).toResultPoint();
            formatData2 = this.findEdgeCorner(new GridPoint(centerX - 7, iterations + 7), false, -1, 1).toResultPoint();
            formatData3 = this.findEdgeCorner(new GridPoint(centerX - 7, iterations - 7), false, -1, -1).toResultPoint();
        }

        int estAlignmentX = MathUtils.round((formatData0.getX() + formatData3.getX() + formatData1.getX() + formatData2.getX()) / 4.0F);
        int estAlignmentY = MathUtils.round((formatData0.getY() + formatData3.getY() + formatData1.getY() + formatData2.getY()) / 4.0F);

        ResultPoint alignmentPattern1;
        ResultPoint alignmentPattern2;
        ResultPoint alignmentPattern3;
        ResultPoint alignmentPattern4;
        try {
            CornerFinder innerFinder = new CornerFinder(this.image, 15, estAlignmentX, estAlignmentY);
            ResultPoint[] innerCorners = innerFinder.find();
            alignmentPattern1 = innerCorners[0];
            alignmentPattern2 = innerCorners[1];
            alignmentPattern3 = innerCorners[2];
            alignmentPattern4 = innerCorners[3];
        } catch (NotFoundException e) {
            cornerElements = estAlignmentX;
            iterations = estAlignmentY;
            // The same fallback as above, but starting around the first estimate instead of the
            // image middle.
            alignmentPattern1 = this.findEdgeCorner(new GridPoint(cornerElements + 7, iterations - 7), false, 1, -1).toResultPoint();
            alignmentPattern2 = this.findEdgeCorner(new GridPoint(cornerElements + 7, iterations + 7), false, 1, 1).toResultPoint();
            alignmentPattern3 = this.findEdgeCorner(new GridPoint(cornerElements - 7, iterations + 7), false, -1, 1).toResultPoint();
            alignmentPattern4 = this.findEdgeCorner(new GridPoint(cornerElements - 7, iterations - 7), false, -1, -1).toResultPoint();
        }

        // The rounded average of the four inner corners is the starting point for the first ring
        // in detect.
        int resultX = MathUtils.round((alignmentPattern1.getX() + alignmentPattern4.getX() + alignmentPattern2.getX() + alignmentPattern3.getX()) / 4.0F);
        cornerElements = MathUtils.round((alignmentPattern1.getY() + alignmentPattern4.getY() + alignmentPattern2.getY() + alignmentPattern3.getY()) / 4.0F);
        return new GridPoint(resultX, cornerElements);
    }

    /**
     * Samples size points from 'from' toward 'to', one module apart. With length 50 and size 10
     * the step is 5 pixels, so the last sample lies at 45, one module short of 'to'.
     */
    private int sampleLine(ResultPoint from, ResultPoint to, int size) {
        float length = MathUtils.distance(from.getX(), from.getY(), to.getX(), to.getY());
        float moduleSize = length / (float)size;
        float startX = from.getX();
        float startY = from.getY();
        float stepX = (to.getX() - from.getX()) * moduleSize / length;
        float stepY = moduleSize * (to.getY() - from.getY()) / length;

        int result = 0;

        for(int i = 0; i < size; ++i) {
            int x = MathUtils.round((float)i * stepX + startX);
            int y = MathUtils.round((float)i * stepY + startY);
            if(this.image.get(x, y)) {
                result |= 1 << size - i - 1;
            }
        }

        return result;
    }

    private int countTransitions(GridPoint from, GridPoint to) {
        // Steps one pixel at a time along the line and counts the samples that differ from the
        // start pixel.
        float distance = distance(from, to);
        float dx = (to.getX() - from.getX()) / distance;
        float dy = (to.getY() - from.getY()) / distance;
        float x = from.getX();
        float y = from.getY();
        boolean startedBlack = this.image.get(from.getX(), from.getY());
        int trasitions = 0;

        float ratio = 0.0F;
        for(int transitions = 0; transitions < distance; ++transitions) {
            x += dx;
            y += dy;
            boolean curr = this.image.get(MathUtils.round(x), MathUtils.round(y));
            if(curr != startedBlack) { ++trasitions; }
        }

        ratio = (float)trasitions / distance;
        // Under 10% differing means the line has the start color and over 90% the opposite color,
        // while anything in between returns 0. The result is 1 for a mostly set line and -1 for a
        // mostly unset one. Example: start unset and 2 of 20 samples differ, so the ratio is 0.1
        // and the result is -1.
        return ratio > 0.1F && ratio < 0.9F?0:(ratio <= 0.1F == startedBlack?1:-1);
    }

    /**
     * Starts one step from gp and walks diagonally while pixels have the given color, then backs
     * up and slides along x, then along y. It ends on the last pixel of that color before the
     * color changes or the image edge is reached.
     */
    private GridPoint findEdgeCorner(GridPoint gp, boolean color, int dx, int dy) {
        int x = gp.x() + dx;
        int y = gp.y() + dy;

        while(this.isValidPixel(x, y) && this.image.get(x, y) == color){
            x += dx;
            y += dy;
        }

        y -= dy;
        x -= dx;

        while(this.isValidPixel(x, y) && this.image.get(x, y) == color){
            x += dx;
        }

        x -= dx;

        while(this.isValidPixel(x, y) && this.image.get(x, y) == color){
            y += dy;
        }

        return new GridPoint(x, y - dy);
    }

    /**
     * Scales the square about the midpoints of its diagonals, pairing 0 with 2 and 1 with 3. Each
     * corner becomes the midpoint plus dimCorr times the full diagonal, where the input corners
     * sit at half the diagonal. With dimension 15 and nbCenterLayers 10, dimCorr is 0.75, so each
     * corner moves 1.5 times as far from the center.
     */
    private static ResultPoint[] recomputeCorners(ResultPoint[] corners, float nbCenterLayers, float dimension) {
        float dimCorr = dimension / (2.0F * nbCenterLayers);
        float c0c1x = corners[0].getX() - corners[2].getX();
        float c0c1y = corners[0].getY() - corners[2].getY();
        float centerX = (corners[0].getX() + corners[2].getX()) / 2.0F;
        float centerY = (corners[0].getY() + corners[2].getY()) / 2.0F;
        ResultPoint result0 = new ResultPoint(centerX + dimCorr * c0c1x, centerY + dimCorr * c0c1y);
        ResultPoint result2 = new ResultPoint(centerX - dimCorr * c0c1x, centerY - dimCorr * c0c1y);
        float c1c3x = corners[1].getX() - corners[3].getX();
        float c1c3y = corners[1].getY() - corners[3].getY();
        centerX = (corners[1].getX() + corners[3].getX()) / 2.0F;
        centerY = (corners[1].getY() + corners[3].getY()) / 2.0F;
        ResultPoint result1 = new ResultPoint(centerX + dimCorr * c1c3x, centerY + dimCorr * c1c3y);
        ResultPoint result3 = new ResultPoint(centerX - dimCorr * c1c3x, centerY - dimCorr * c1c3y);
        return new ResultPoint[]{result0, result1, result2, result3};
    }

    private boolean isValidPixel(int x, int y) {
        return x >= 0 && x < this.image.getWidth() && y > 0 && y < this.image.getHeight();
    }

    private boolean isValidPoint(ResultPoint pt) {
        int x = MathUtils.round(pt.getX());
        int y = MathUtils.round(pt.getY());
        return this.isValidPixel(x, y);
    }

    private static float distance(GridPoint a, GridPoint b) {
        return MathUtils.distance((float)a.x(), (float)a.y(), (float)b.x(), (float)b.y());
    }

    private int getDimension() {
        if(this.compact) {
            // Compact size is 4 per layer plus 11, so 1 layer gives 15 and 4 layers give 27.
            return 4 * this.nbLayers + 11;
        } else {
            // Above 4 layers, 2 is added for each pair of reference lines every 15 modules out
            // from the middle. 5 layers give 37.
            return this.nbLayers <= 4?4 * this.nbLayers + 15:4 * this.nbLayers + 2 * ((2 * this.nbLayers + 6) / 15) + 15;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
